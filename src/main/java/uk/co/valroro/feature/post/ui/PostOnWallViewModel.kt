/*
 * ViewModel behind the screen that composes a wall post, either creating a new one or editing an
 * existing one, chosen by the Args stored in the SavedStateHandle. Setters update private fields
 * or the stored Args and then re-emit State, which recomputes hasChanges each time. Creating
 * uploads any pending attachments through batchFileUpload, folds each upload status back into
 * State, then creates the post and notifies onPostCreate. Success, errors and terminated uploads
 * reach the UI as one-shot callbacks in State that clear themselves when invoked. All
 * subscriptions live in one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package uk.co.valroro.feature.post.ui

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import timber.log.Timber
import uk.co.valroro.feature.post.data.CreatePost
import uk.co.valroro.feature.post.data.EditPost
import uk.co.valroro.feature.post.domain.CreatePostOptions
import uk.co.valroro.feature.post.domain.UpdatePostOptions
import uk.co.valroro.feature.upload.domain.BatchFileUpload
import uk.co.valroro.feature.upload.domain.UploadFile
import uk.co.valroro.feature.upload.domain.UploadFileStatus
import uk.co.valroro.feature.upload.domain.UploadId

@HiltViewModel
class PostOnWallViewModel @Inject constructor(
  private val savedStateHandle: SavedStateHandle,
  private val createPost: CreatePost,
  private val onPostCreate: OnPostCreate,
  private val editPost: EditPost,
  private val onPostEdit: OnPostEdit,
  private val batchFileUpload: BatchFileUpload,
  private val uploadFileFactory: UploadFile.Factory,
  private val createPostOptionsFactory: CreatePostOptions.Factory,
) : ViewModel() {

  /**
   * Starts with a default State, so getState only falls back to a fresh State if the value is
   * later set to null.
   */
  val stateLive = MutableLiveData<State>().apply { value = State() }
  /**
   * Read once at construction and never refreshed, so it keeps the original scheduledAt even after
   * setScheduledAt stores new Args; hasScheduleChanged relies on that.
   */
  val args = getArgs()
  private val disposables = CompositeDisposable()
  val viewState: LiveData<State> = stateLive
  /**
   * Sent as externalUrl when creating, and counts as a change whenever it is not blank.
   */
  private var pendingText: String? = null
  private var postText: CharSequence? = null
  /**
   * Stays null while the chosen group matches the Args group, so getEffectiveGroupKey falls back
   * to the Args value.
   */
  private var groupKeyOverride: String? = null
  /**
   * Follows the Args stored under DF_ARGS, so it emits again whenever setScheduledAt writes new
   * Args.
   */
  val scheduledAt: LiveData<ZonedDateTime?> = savedStateHandle.getLiveData<Args>(DF_ARGS).map { it.scheduledAt }

  enum class ActionType {
    CREATE,
    EDIT
  }

  @Parcelize
  data class Args(
    val groupKey: String,
    val actionType: ActionType = ActionType.CREATE,
    val postId: String? = null,
    val postText: String? = null,
    val oneFeed: Boolean = false,
    val revealX: Int = 0,
    val revealY: Int = 0,
    val mentions: List<Long>? = null,
    val scheduledAt: ZonedDateTime? = null,
  ) : Parcelable

  /**
   * The function fields are one-shot events: the observer invokes one, and it re-emits its
   * captured state with that field null, so the event does not fire again when the state is
   * redelivered.
   */
  data class State(
    val attachments: List<AttachmentPreviewItem> = emptyList(),
    val hasChanges: Boolean = false,
    val uploadProgress: Int? = null,
    val postId: String? = null,
    val postCreateError: Throwable? = null,
    val onPostCreateError: (() -> Unit)? = null,
    val postEditError: Throwable? = null,
    val onPostEditError: (() -> Unit)? = null,
    val onUploadsTerminated: (() -> Unit)? = null,
    val onPostCreated: (() -> Unit)? = null,
    val onPostEdited: (() -> Unit)? = null
  ) {
    /**
     * postId isn't blank
     * AND
     * one of the following:
     * -onPostCreated is set
     * -onPostEdited is set
     */
    val isPostIdBlankAndDone: Boolean
      get() = !postId.isNullOrBlank() && (onPostCreated != null || onPostEdited != null)
  }

  @JvmName("readArgs")
  fun getArgs(): Args {
    // Because args is read during construction, the ViewModel cannot be created unless the
    // fragment arguments were stored under this key.
    return savedStateHandle.get(DF_ARGS) ?: throw IllegalStateException("make sure to instantiate fragment args with key=$DF_ARGS")
  }

  override fun onCleared() {
    // Disposing here stops any running uploads, post creation or edit chains.
    disposables.clear()
  }

  fun createPost(options: CreatePostOptions) {
    val uploadables = getUploadableAttachments()
    // Attachments come from the current State, and pendingText replaces any externalUrl the caller
    // set.
    val optionsWithUploads = createPostOptionsFactory.withAttachments(options, getState().attachments)
      .copy(
        externalUrl = pendingText
      )
    // With no uploadable attachments the post is created straight away; otherwise uploads must
    // finish first.
    val source =
      if (uploadables.isEmpty()) launchPostCreation(optionsWithUploads)
      else uploadThenCreatePost(optionsWithUploads, uploadables)

    // Only failure is handled here; success is signalled by onPostCreated, set inside
    // launchPostCreation. Invoking onPostCreateError clears only the callback, and postCreateError
    // stays set.
    source.subscribeBy(
      onError = {
        Timber.e(it)
        val newState = getState().copy(postCreateError = it).let { s ->
          s.copy(
            onPostCreateError = {
              emitState(s.copy(onPostCreateError = null))
            }
          )
        }
        emitState(newState)
      }
    ).addTo(disposables)
  }

  private fun toUploadFile(uploadable: AttachmentPreviewItem.Uploadable): UploadFile {
    // Reusing the preview item's id lets reduceUploadStatus match batch statuses back to their
    // attachments.
    return uploadFileFactory.create(uploadable.fileUri)
      .copy(id = uploadable.id)
  }

  private fun uploadThenCreatePost(
    optionsWithoutUploads: CreatePostOptions,
    uploadables: List<AttachmentPreviewItem.Uploadable>
  ): Completable {
    // Every batch status updates State, and only the first completed batch decides the outcome;
    // take(1) then ends the upload stream.
    return deferResumeUploads(uploadables)
      .doOnNext { reduceUploadStatus(it) }
      .filter { it.isCompleted }
      .take(1)
      .flatMapCompletable { status ->
        if (status.anyTerminated) {
          // No post is created; the UI learns of this through onUploadsTerminated, which
          // reduceUploadStatus has already set.
          Timber.d("Some of downloads terminated $status")
          Completable.complete()
        } else {
          // Reads attachments after reduceUploadStatus has merged this batch's statuses into them.
          val options = createPostOptionsFactory.withUploadStatuses(optionsWithoutUploads, getState().attachments, status)
          launchPostCreation(options)
        }
      }
  }

  fun setGroupKeyOverride(groupKey: String) {
    // With Args groupKey "a", passing "a" clears the override and passing "b" stores "b".
    groupKeyOverride = if (getArgs().groupKey == groupKey) null else groupKey
    refreshState()
  }

  fun setPendingText(text: String?) {
    pendingText = text
    refreshState()
  }

  fun setScheduledAt(time: LocalDateTime?) {
    // The picked local time is read in the device's default zone; null clears the schedule.
    val zonedTime = time?.atZone(ZoneId.systemDefault())
    // Writing new Args makes the scheduledAt LiveData emit, and later getArgs calls see the new
    // schedule.
    savedStateHandle[DF_ARGS] = getArgs().copy(scheduledAt = zonedTime)
    refreshState()
  }

  fun editPost(options: UpdatePostOptions) {
    // fromCallable routes the missing-ID error from requirePostId to onError instead of throwing
    // to the caller.
    Single.fromCallable {
      requirePostId()
    }
      .flatMap { postId ->
        editPost.editPost2(options.copy(postId = postId))
          .andThen(onPostEdit(OnPostEdit.PostId(postId)))
          .toSingle { postId }
      }
      .subscribeBy(
        onError = {
          Timber.e(it)
          val newState = getState().copy(postEditError = it).let { s ->
            s.copy(
              onPostEditError = {
                emitState(s.copy(onPostEditError = null))
              }
            )
          }
          emitState(newState)
        },
        onSuccess = { postId ->
          val fooState = getState().copy(postId = postId)
          emitState(fooState.copy(onPostEdited = {
            emitState(fooState.copy(onPostEdited = null))
          }))
        }
      )
      .addTo(disposables)
  }

  private fun launchPostCreation(optionsWithUploads: CreatePostOptions): Completable {
    // For the created post's id, onPostCreate runs with the effective group key, and onPostCreated
    // is set only after that notification completes.
    return createPost.invoke(optionsWithUploads)
      .flatMapCompletable { postId ->
        val data = OnPostCreate.PostInfo(postId, getEffectiveGroupKey())
        // Captured before onPostCreate runs, so state emitted in the meantime is replaced by this
        // snapshot.
        val fooState = getState().copy(postId = postId)
        onPostCreate(data)
          .doOnComplete {
            val newState = fooState.copy(
              postId = postId,
              onPostCreated = { emitState(fooState.copy(onPostCreated = null)) }
            )
            emitState(newState)
          }
      }
  }

  private fun requirePostId(): String {
    // Only edit flows supply a postId; create Args default it to null.
    return getArgs().postId ?: error("Can not modify post without ID")
  }

  private fun getUploadableAttachments(): List<AttachmentPreviewItem.Uploadable> {
    return getState().attachments.filterIsInstance<AttachmentPreviewItem.Uploadable>()
  }

  fun setPostText(text: CharSequence?) {
    postText = text
    refreshState()
  }

  /**
   * New images are appended only when State already holds images; the first item that is not such
   * an image replaces the whole list with the incoming one. State [Image A] plus [Image B] gives
   * [A, B]; State [Image A] plus [File F] gives [F]; an empty input leaves the list unchanged.
   */
  fun setAttachments(attachments: List<AttachmentPreviewItem>) {
    val mergedAttachments = getState().attachments.toMutableList()
    attachments.forEach {
      val alreadyHasImages = viewState.value?.attachments.orEmpty().filterIsInstance<AttachmentPreviewItem.Image>().isNotEmpty()
      if (alreadyHasImages && it is AttachmentPreviewItem.Image) {
        mergedAttachments.add(it)
      } else {
        emitState(getState().copy(attachments = attachments))
        return
      }
    }
    emitState(getState().copy(
      attachments = mergedAttachments //Append to end
    ))
  }

  /**
   * indexOf uses equality, so only the first equal item is removed, and nothing is emitted if none
   * matches.
   */
  fun removeAttachment(attachment: AttachmentPreviewItem) {
    val attachmentsList = getState().attachments
    val indexOfAttachment = attachmentsList.indexOf(attachment)
    if (indexOfAttachment != -1) {
      val removableAttachments = attachmentsList.toMutableList()
      removableAttachments.removeAt(indexOfAttachment)
      emitState(getState().copy(attachments = removableAttachments.toList()))
    }
  }

  /**
   * Re-emits the unchanged State so hasChanges is recomputed after a private field changes.
   */
  fun refreshState() {
    emitState(getState())
  }

  private fun emitState(state: State) {
    val stateWithDiff = state.copy(hasChanges = hasChanges(state))
    Timber.d(stateWithDiff.toString())
    // postValue applies the value later on the main thread, so a getState call right after may
    // still see the earlier state.
    stateLive.postValue(stateWithDiff)
  }

  private fun getState(): State {
    return stateLive.value ?: State()
  }

  private fun hasChanges(state: State): Boolean {
    return if (isEditing()) {
      // && binds tighter than ||, so text counts only if it is non-blank and differs from the
      // original; editing "hi" back to "hi" is no change.
      hasNonBlankText() && hasTextChanged() || hasAttachments(state) || hasPendingText() || hasScheduleChanged()
    } else {
      // A schedule alone never counts as a change when creating.
      hasNonBlankText() || hasAttachments(state) || hasPendingText()
    }
  }

  private fun hasScheduleChanged(): Boolean {
    return args.scheduledAt != scheduledAt.value
  }

  private fun hasAttachments(state: State): Boolean {
    return state.attachments.isNotEmpty()
  }

  private fun hasNonBlankText(): Boolean {
    // The trim also strips control characters below a space before the blank check.
    return !postText?.toString()?.trim { it <= ' ' }.isNullOrBlank()
  }

  private fun hasTextChanged(): Boolean {
    // Both null means unchanged; setting text equal to the original also reads as unchanged.
    return postText?.toString() != getArgs().postText
  }

  private fun hasPendingText(): Boolean {
    return !pendingText.isNullOrBlank()
  }

  fun isEditing(): Boolean {
    return getArgs().actionType == ActionType.EDIT
  }

  fun getEffectiveGroupKey(): String {
    return groupKeyOverride ?: getArgs().groupKey
  }

  fun hasReachedImageLimit(): Boolean {
    val attachments = viewState.value?.attachments.orEmpty()
    // Returns true once the current state holds five or more image attachments.
    return attachments.filterIsInstance<AttachmentPreviewItem.Image>().size >= 5
  }

  private fun deferResumeUploads(uploadables: List<AttachmentPreviewItem.Uploadable>): Observable<UploadFileStatus.Batch> {
    // Deferred so the attachments are sorted into upload or reuse groups only when the chain is
    // subscribed.
    return Observable.defer {
      val hydrateUploadList = linkedSetOf<UploadFile>()
      val completedUploads = mutableMapOf<UploadId, UploadFileStatus>()
      uploadables.forEach {
        val uploadFileStatus = it.uploadFileStatus
        // Items with no status, or with a status that is not complete, are uploaded again;
        // complete ones reuse their stored status.
        if (uploadFileStatus == null) {
          hydrateUploadList.add(toUploadFile(it))
        } else if (uploadFileStatus.isComplete) {
          completedUploads[uploadFileStatus.uploadFile.id] = uploadFileStatus
        } else {
          hydrateUploadList.add(toUploadFile(it))
        }
      }
      // Each batch emitted by the uploader is combined with the already complete statuses, so
      // downstream steps see every attachment.
      batchFileUpload(hydrateUploadList).map {
        it + completedUploads
      }
    }
  }

  /**
   * File, Image and Video items get their status from the batch by id; any other item type, or an
   * item whose id is missing from the batch, is left out of the new list.
   */
  private fun reduceUploadStatus(uploadStatuses: UploadFileStatus.Batch) {
    val state = getState()
    val newAttachments = mutableListOf<AttachmentPreviewItem>()
    state.attachments.forEach {
      val newItem = when (it) {
        is AttachmentPreviewItem.File ->
          uploadStatuses.uploads[it.id]?.let { uploadFileStatus ->
            it.copy(uploadFileStatus = uploadFileStatus)
          }

        is AttachmentPreviewItem.Image ->
          uploadStatuses.uploads[it.id]?.let { uploadFileStatus ->
            it.copy(uploadFileStatus = uploadFileStatus)
          }

        is AttachmentPreviewItem.Video ->
          uploadStatuses.uploads[it.id]?.let { uploadFileStatus ->
            it.copy(uploadFileStatus = uploadFileStatus)
          }

        else -> null
      }

      if (newItem != null) {
        newAttachments.add(newItem)
      }
    }

    val newState = state.copy(
      attachments = newAttachments,
      uploadProgress = uploadStatuses.uploadProgress,
    )

    // The terminated event is raised only once the batch has completed and at least one upload
    // terminated; otherwise any earlier event is cleared.
    val newFooState = if (uploadStatuses.anyTerminated && uploadStatuses.isCompleted) {
      newState.copy(
        onUploadsTerminated = {
          emitState(newState.copy(onUploadsTerminated = null))
        }
      )
    } else {
      newState.copy(onUploadsTerminated = null)
    }
    emitState(newFooState)
  }

  companion object {
    /**
     * Key under which the fragment arguments and later Args copies are stored in the
     * SavedStateHandle.
     */
    private const val DF_ARGS = "internal_args"
  }
}
