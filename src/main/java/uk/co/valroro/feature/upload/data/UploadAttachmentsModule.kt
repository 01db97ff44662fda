package uk.co.valroro.feature.upload.data

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class UploadAttachmentsModule
