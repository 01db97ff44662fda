/*
 * Supplies PostOnWallViewModel instances: get() pulls one value from each of the eight provider
 * fields and passes them, in constructor order, to newInstance, which builds a new view model on
 * every call.
 */
package uk.co.valroro.feature.post.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallViewModel_Factory implements Factory<PostOnWallViewModel> {
    /**
     * All eight providers must be assigned before get(); an unset one fails with a
     * NullPointerException when get() dereferences it.
     */
    public Provider<SavedStateHandle> savedStateHandleProvider;

    public Provider<CreatePost> createPostProvider;

    public Provider<OnPostCreate> onPostCreateProvider;

    public Provider<EditPost> editPostProvider;

    public Provider<OnPostEdit> onPostEditProvider;

    public Provider<BatchFileUpload> batchFileUploadProvider;

    public Provider<UploadFile.Factory> uploadFileFactoryProvider;

    public Provider<CreatePostOptions.Factory> createPostOptionsFactoryProvider;

    @Override
    public PostOnWallViewModel get() {
        // Providers are called left to right in parameter order, so any side effects of creating
        // the dependencies follow that order.
        return newInstance(savedStateHandleProvider.get(), createPostProvider.get(), onPostCreateProvider.get(), editPostProvider.get(), onPostEditProvider.get(), batchFileUploadProvider.get(), uploadFileFactoryProvider.get(), createPostOptionsFactoryProvider.get());
    }

    /**
     * Can be called without a factory instance when all dependencies are already at hand; the
     * argument order must match the PostOnWallViewModel constructor.
     */
    public static PostOnWallViewModel newInstance(SavedStateHandle savedStateHandle,
            CreatePost createPost, OnPostCreate onPostCreate, EditPost editPost,
            OnPostEdit onPostEdit, BatchFileUpload batchFileUpload, UploadFile.Factory uploadFileFactory,
            CreatePostOptions.Factory createPostOptionsFactory) {
        return new PostOnWallViewModel(savedStateHandle, createPost, onPostCreate, editPost, onPostEdit, batchFileUpload, uploadFileFactory, createPostOptionsFactory);
    }
}
