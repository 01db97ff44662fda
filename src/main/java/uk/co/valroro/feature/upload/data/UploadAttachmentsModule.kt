package uk.co.valroro.feature.upload.data

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Declares no bindings and passes no components to InstallIn.
 */
@Module
@InstallIn
abstract class UploadAttachmentsModule
