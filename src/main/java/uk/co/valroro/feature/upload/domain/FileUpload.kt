/*
 * Function type mapping a string to a stream of UploadFileStatus updates.
 */
package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

interface FileUpload : (String) -> Observable<UploadFileStatus>
