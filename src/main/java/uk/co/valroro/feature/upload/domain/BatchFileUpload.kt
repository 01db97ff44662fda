/*
 * Function type mapping a set of files to a stream of batch upload statuses.
 */
package uk.co.valroro.feature.upload.domain

import io.reactivex.Observable

interface BatchFileUpload : (Set<UploadFile>) -> Observable<UploadFileStatus.Batch>
