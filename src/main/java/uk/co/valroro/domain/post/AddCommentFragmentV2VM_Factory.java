/*
 * Builds AddCommentFragmentV2VM instances for Dagger. get() reads one value from each of the nine
 * provider fields and passes them, in constructor order, to newInstance, which calls the view
 * model's constructor directly. Every get() call asks each provider again and returns a new view
 * model, so whether two view models share a dependency depends only on how that provider is
 * scoped.
 */
package uk.co.valroro.domain.post;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.kernel.subscription.SubscriptionVM;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddCommentFragmentV2VM_Factory implements Factory<AddCommentFragmentV2VM> {
  /**
   * All nine provider fields must be assigned before get() runs, because get() dereferences each
   * one without a null check.
   */
  public Provider<Application> applicationProvider;

  public Provider<StickersRepository> stickersRepositoryProvider;

  public Provider<CommentsRepositoryV2> commentsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  public Provider<PostsV2Cache> postsCacheProvider;

  public Provider<SubscriptionVM> subscriptionVMProvider;

  public Provider<BatchFileUpload> batchFileUploadProvider;

  public Provider<UploadFile.Factory> uploadFileFactoryProvider;

  @Override
  public AddCommentFragmentV2VM get() {
    // Providers are read left to right in this argument list, so any side effects of their get()
    // calls happen in that order.
    return newInstance(applicationProvider.get(), stickersRepositoryProvider.get(), commentsRepositoryProvider.get(), accountRepositoryProvider.get(), eventBusProvider.get(), postsCacheProvider.get(), subscriptionVMProvider.get(), batchFileUploadProvider.get(), uploadFileFactoryProvider.get());
  }

  /**
   * Because it is static, callers that already hold the nine dependencies can build the view model
   * without a factory instance or providers.
   */
  public static AddCommentFragmentV2VM newInstance(Application application,
      StickersRepository stickersRepository, CommentsRepositoryV2 commentsRepository,
      AccountRepository accountRepository, DiscipleEventBus eventBus, PostsV2Cache postsCache,
      SubscriptionVM subscriptionVM, BatchFileUpload batchFileUpload,
      UploadFile.Factory uploadFileFactory) {
    return new AddCommentFragmentV2VM(application, stickersRepository, commentsRepository, accountRepository, eventBus, postsCache, subscriptionVM, batchFileUpload, uploadFileFactory);
  }
}
