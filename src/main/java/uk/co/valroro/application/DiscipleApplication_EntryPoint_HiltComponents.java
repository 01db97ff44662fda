/*
 * Declares the dependency-injection component tree for the app using Dagger and Hilt: one root
 * @Component, SingletonC, and seven scoped subcomponents for the activity-retained layer,
 * activities, fragments, views, views inside fragments, services and view models. The builder
 * entry points each component implements set the chain: SingletonC hands out service and
 * activity-retained builders, ActivityRetainedC hands out activity builders, ActivityC hands out
 * fragment and view builders, and FragmentC hands out view-with-fragment builders. Each
 * component's list of injector and Dependencies supertypes decides which classes can be injected
 * from it, and at what scope. The nested modules add no bindings.
 */
package uk.co.valroro.application;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import uk.co.valroro.activity.AppStateViewObserver;
import uk.co.valroro.activity.MagicLinkCodeActivity_GeneratedInjector;
import uk.co.valroro.activity.MagicLinkEmailActivity_GeneratedInjector;
import uk.co.valroro.activity.MainActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.activity.PasswordresetActivity_GeneratedInjector;
import uk.co.valroro.activity.RefreshStartupInfo;
import uk.co.valroro.activity.StartupActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.dialog.BandwidthDialogFragment_GeneratedInjector;
import uk.co.valroro.domain.account.EditAccountActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.account.OnBoardingEditAccountView;
import uk.co.valroro.domain.article.ArticleFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.events.EventListFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.events.EventViewFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.groupselect.SelectGroupActivity_GeneratedInjector;
import uk.co.valroro.domain.image.ImageViewActivity_GeneratedInjector;
import uk.co.valroro.domain.invite.InviteFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2_GeneratedInjector;
import uk.co.valroro.domain.livechat.ArtistLiveStreamChatFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.livechat.LiveStreamFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.livechat.LiveStreamNavigation;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.members.filters.FiltersActivity_GeneratedInjector;
import uk.co.valroro.domain.members.list.MembersFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.messages.ChatFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.messages.ConversationCreateFragment_GeneratedInjector;
import uk.co.valroro.domain.messages.ConversationsFragment_GeneratedInjector;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment_GeneratedInjector;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment_GeneratedInjector;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment_GeneratedInjector;
import uk.co.valroro.domain.post.AddCommentsFragmentV2_GeneratedInjector;
import uk.co.valroro.domain.post.CommentsFragmentV2_GeneratedInjector;
import uk.co.valroro.domain.register.RegisterUserActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.search.SearchArticlesFragment_GeneratedInjector;
import uk.co.valroro.domain.search.SearchFragment_GeneratedInjector;
import uk.co.valroro.domain.search.SearchMembersFragment_GeneratedInjector;
import uk.co.valroro.domain.settings.NotificationSettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.settings.UserSettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2_GeneratedInjector;
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment_GeneratedInjector;
import uk.co.valroro.domain.video.MediaViewActivity_GeneratedInjector;
import uk.co.valroro.domain.video.MediaViewFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.video.PostVideoPlayerFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.wall.ActionbarSubVM;
import uk.co.valroro.domain.wall.DigestEmailSubVM;
import uk.co.valroro.domain.wall.GroupsCardSubVM;
import uk.co.valroro.domain.wall.InviteCardSubVM;
import uk.co.valroro.domain.wall.MembersCardSubVM;
import uk.co.valroro.domain.wall.PostsSubVM;
import uk.co.valroro.domain.wall.WallFragmentV2VM;
import uk.co.valroro.domain.wall.WallFragmentV2_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2VM;
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.wall.account.FriendAccountWallFragmentV2VM;
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.wall.controller.FeedControllerImpl;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.domain.welcome.WelcomeImageActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.analytics.HiltWrapper_SendBatchEventsRxWorker_Dependencies;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.FolderPlaybackService_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.HiltWrapper_FolderPlayerConnection_EntryPoint;
import uk.co.valroro.feature.folder.ui.HiltWrapper_MediaBrowserController_EntryPoint;
import uk.co.valroro.feature.gif.ui.GiphyActivity_GeneratedInjector;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity_GeneratedInjector;
import uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment_GeneratedInjector;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment_CourseListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment_MembersListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.onboarding.ui.AppOnBoardingNavigation;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.onboarding.ui.OnBoardingActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationApi;
import uk.co.valroro.feature.policy.ui.TermsPolicyActivity_GeneratedInjector;
import uk.co.valroro.feature.policy.ui.TermsPolicyFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.purchase.data.verify.HiltWrapper_VerifyPurchaseRxWorker_Dependencies;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountEntryFragment_GeneratedInjector;
import uk.co.valroro.feature.sso.HiltWrapper_SSOAuthenticator_Dependencies;
import uk.co.valroro.feature.webview.AppWebViewContainer;
import uk.co.valroro.feature.webview.HiltWrapper_WebViewContainer_Dependencies;
import uk.co.valroro.feature.webview.WebViewFragment_GeneratedInjector;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.fragment.MenuFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.gcm.GcmReceiver_GeneratedInjector;
import uk.co.valroro.helpers.DeepLinkHandler;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.widgets.wall.filter.HottestLatestWidgetVM;

/**
 * Serves only as a namespace for the nested component types; it has no fields or methods of its
 * own.
 */
public final class DiscipleApplication_EntryPoint_HiltComponents {
  @ViewModelScoped
  @Subcomponent
  public abstract static class ViewModelC implements ViewModelComponent, GeneratedComponent, 
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per service, built through the builder that SingletonC exposes via
   * ServiceComponentBuilderEntryPoint. FolderPlaybackService_GeneratedInjector is the only
   * injector listed, so FolderPlaybackService is the one service that gets members injected from
   * here.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, FolderPlaybackService_GeneratedInjector, GeneratedComponent {
    /**
     * The method set comes from ServiceComponentBuilder, which is why the body is empty.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Inherits its builder methods from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, 
      GeneratedComponent {
    /**
     * Inherits its builder methods from ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per fragment, built through FragmentComponentBuilderEntryPoint on ActivityC, so
   * each fragment sees its host activity's bindings. Each injector supertype adds an injection
   * method for one fragment or dialog fragment class, and a fragment can be injected here only if
   * its injector appears in this list. DefaultViewModelFactories.FragmentEntryPoint supplies the
   * default ViewModel factory used for that fragment. The
   * ViewWithFragmentComponentBuilderEntryPoint supertype is what lets the fragment build
   * ViewWithFragmentC for its views.
   */
  @FragmentScoped
  @Subcomponent
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, BandwidthDialogFragment_GeneratedInjector, ArticleFragment_EntryPoint_GeneratedInjector, EventListFragment_EntryPoint_GeneratedInjector, EventViewFragment_EntryPoint_GeneratedInjector, FriendsListFragment_EntryPoint_GeneratedInjector, FriendsPagerFragment_EntryPoint_GeneratedInjector, GroupInfoFragment_EntryPoint_GeneratedInjector, InviteFragment_EntryPoint_GeneratedInjector, ArtistLiveStreamChatFragment_EntryPoint_GeneratedInjector, LiveStreamFragment_EntryPoint_GeneratedInjector, MembersDirectoryFragment_EntryPoint_GeneratedInjector, MembersFragment_EntryPoint_GeneratedInjector, ChatFragment_EntryPoint_GeneratedInjector, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, ConversationCreateFragment_GeneratedInjector, ConversationsFragment_GeneratedInjector, MusicAlbumsFragment_GeneratedInjector, MusicTrackFragment_GeneratedInjector, NotificationCentreFragment_GeneratedInjector, AddCommentsFragmentV2_GeneratedInjector, CommentsFragmentV2_GeneratedInjector, SearchArticlesFragment_GeneratedInjector, SearchFragment_GeneratedInjector, SearchMembersFragment_GeneratedInjector, NotificationSettingsFragment_EntryPoint_GeneratedInjector, UserSettingsFragment_EntryPoint_GeneratedInjector, ChangeEmailDialogFragment2_GeneratedInjector, ChangeNameDialogFragment_GeneratedInjector, MediaViewFragment_EntryPoint_GeneratedInjector, PostVideoPlayerFragment_EntryPoint_GeneratedInjector, WallFragmentV2_EntryPoint_GeneratedInjector, AccountWallFragmentV2_EntryPoint_GeneratedInjector, PostOnWallFragment_EntryPoint_GeneratedInjector, WallPagerImmersiveFragment_EntryPoint_GeneratedInjector, EmailConfirmationFragment_EntryPoint_GeneratedInjector, ArchiveFolderFragment_EntryPoint_GeneratedInjector, BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector, LicensesListEntryFragment_GeneratedInjector, LicensesListFragment_EntryPoint_GeneratedInjector, CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector, CourseListFragment_CourseListEntryPoint_GeneratedInjector, LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector, MembersListFragment_MembersListEntryPoint_GeneratedInjector, OnBoardingAccountFragment_EntryPoint_GeneratedInjector, OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector, DeleteAccountOnPaywallFragment_GeneratedInjector, PaywallFragment_EntryPoint_GeneratedInjector, TermsPolicyFragment_EntryPoint_GeneratedInjector, DeleteAccountEntryFragment_GeneratedInjector, WebViewFragment_GeneratedInjector, MenuFragment_EntryPoint_GeneratedInjector, TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
    // Inherits its builder methods from FragmentComponentBuilder.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @ActivityScoped
  @Subcomponent
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent, MagicLinkCodeActivity_GeneratedInjector, MagicLinkEmailActivity_GeneratedInjector, MainActivity_EntryPoint_GeneratedInjector, PasswordresetActivity_GeneratedInjector, StartupActivity_EntryPoint_GeneratedInjector, EditAccountActivity_EntryPoint_GeneratedInjector, SelectGroupActivity_GeneratedInjector, ImageViewActivity_GeneratedInjector, ArtistBroadcastActivity2_GeneratedInjector, FiltersActivity_GeneratedInjector, RegisterUserActivity_EntryPoint_GeneratedInjector, MediaViewActivity_GeneratedInjector, WelcomeImageActivity_EntryPoint_GeneratedInjector, FolderPlaybackActivity_GeneratedInjector, GiphyActivity_GeneratedInjector, GiphyDetailActivity_GeneratedInjector, OnBoardingActivity_EntryPoint_GeneratedInjector, PaywallActivity_EntryPoint_GeneratedInjector, TermsPolicyActivity_GeneratedInjector, WelcomeVideoActivity_EntryPoint_GeneratedInjector, HiltWrapper_WebViewContainer_Dependencies, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {
    /**
     * Inherits its builder methods from ActivityComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  @ActivityRetainedScoped
  @Subcomponent
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * Inherits its builder methods from ActivityRetainedComponentBuilder.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Singleton
  @Component
  public abstract static class SingletonC implements DiscipleApplication_EntryPoint_GeneratedInjector, GeneratedComponent, DiscipleApplication.Dependencies, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, SingletonComponent, AppStateViewObserver.Dependencies, RefreshStartupInfo.Dependencies, OnBoardingEditAccountView.Dependencies, LiveStreamNavigation.Dependencies, ActionbarSubVM.Dependencies, DigestEmailSubVM.Dependencies, GroupsCardSubVM.Dependencies, InviteCardSubVM.Dependencies, MembersCardSubVM.Dependencies, PostsSubVM.Dependencies, WallFragmentV2VM.Dependencies, AccountWallFragmentV2VM.Dependencies, FriendAccountWallFragmentV2VM.Dependencies, FeedControllerImpl.Dependencies, EmailConfirmationFragment.Dependencies, HiltWrapper_SendBatchEventsRxWorker_Dependencies, HiltWrapper_FolderPlayerConnection_EntryPoint, HiltWrapper_MediaBrowserController_EntryPoint, AppOnBoardingNavigation.Dependencies, PaywallNavigationApi.Dependencies, HiltWrapper_VerifyPurchaseRxWorker_Dependencies, HiltWrapper_SSOAuthenticator_Dependencies, AppWebViewContainer.Dependencies, GcmReceiver_GeneratedInjector, DeepLinkHandler.Dependencies, NavigationHandler.Dependencies, HottestLatestWidgetVM.Dependencies {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }
}
