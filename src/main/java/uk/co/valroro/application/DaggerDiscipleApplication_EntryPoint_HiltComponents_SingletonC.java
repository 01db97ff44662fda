/*
 * Builds the app's dependency graph as a tree of component objects. A Builder makes one
 * SingletonCImpl, which creates builders for the service, activity-retained, activity, fragment,
 * view and view-model components; each child keeps references to all its ancestors. Every binding
 * is a SwitchingProvider whose int id picks one constructor or module call in a switch. Wrapping
 * it in DoubleCheck, SingleCheck or nothing decides whether the object is shared, cached per
 * component, or built anew on each get(). Nothing is resolved while the components are being
 * wired; objects are built lazily when some caller first asks a provider for one.
 */
package uk.co.valroro.application;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import com.google.common.base.Functions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import uk.co.valroro.activity.AppStateViewModel;
import uk.co.valroro.activity.BadgeViewModel;
import uk.co.valroro.activity.MagicLinkCodeActivity;
import uk.co.valroro.activity.MagicLinkCodeActivity_MembersInjector;
import uk.co.valroro.activity.MagicLinkEmailActivity;
import uk.co.valroro.activity.MagicLinkEmailActivity_MembersInjector;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.activity.MainActivity_MembersInjector;
import uk.co.valroro.activity.PasswordresetActivity;
import uk.co.valroro.activity.PasswordresetActivity_MembersInjector;
import uk.co.valroro.activity.RefreshStartupInfo;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.StartupActivity_MembersInjector;
import uk.co.valroro.activity.StartupViewModel;
import uk.co.valroro.adapter.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.adapter.immersive.VerticalPostFactory;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.dialog.BandwidthDialogFragment_MembersInjector;
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor_ActivityModule_ProvideFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor_FragmentModule_ProvideFactory;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.account.AccountStoreProxyImpl;
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotificationsMapper;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesConverter;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository;
import uk.co.valroro.disciple.core.repository.app.AppFeatures;
import uk.co.valroro.disciple.core.repository.app.AppRegistration;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.app.AppSections;
import uk.co.valroro.disciple.core.repository.article.ArticleRepository;
import uk.co.valroro.disciple.core.repository.article.converters.ArticleConverter;
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsConverter;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Converter;
import uk.co.valroro.disciple.core.repository.comments.model.CommentsRepositoryV2Impl;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.conversation.converters.ConversationsConverter;
import uk.co.valroro.disciple.core.repository.events.EventButtonMapper;
import uk.co.valroro.disciple.core.repository.events.EventMapper;
import uk.co.valroro.disciple.core.repository.events.EventsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountConverter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsConverter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.SendRequestError;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.FriendsAndFollowingsRepository;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.converters.FriendsConverter;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupConverter;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsConverter;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepositoryImpl;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.repository.music.converter.MusicConverters;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2Impl;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter;
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupConverter;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository;
import uk.co.valroro.disciple.core.repository.stickers.dto.StickersConverter;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;
import uk.co.valroro.disciple.core.service.config.BundledJsonFactoryImpl;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.events.dto.TimeZoneDto;
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamMessageParser;
import uk.co.valroro.domain.account.EditAccountActivity;
import uk.co.valroro.domain.account.EditAccountActivity_MembersInjector;
import uk.co.valroro.domain.account.RegisterAccountVM;
import uk.co.valroro.domain.article.ArticleFragment;
import uk.co.valroro.domain.article.ArticleFragment_MembersInjector;
import uk.co.valroro.domain.article.ArticleVM;
import uk.co.valroro.domain.events.EventListFragment;
import uk.co.valroro.domain.events.EventListFragment_MembersInjector;
import uk.co.valroro.domain.events.EventTimeFactory;
import uk.co.valroro.domain.events.EventViewFragment;
import uk.co.valroro.domain.events.EventViewFragment_MembersInjector;
import uk.co.valroro.domain.events.EventsPagerActivityVM;
import uk.co.valroro.domain.events.TimeNow;
import uk.co.valroro.domain.friendsandfollowers.FriendRequestDialog;
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment;
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment_MembersInjector;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerActivityVM;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment_MembersInjector;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment_MembersInjector;
import uk.co.valroro.domain.groupInfo.GroupInfoViewModel;
import uk.co.valroro.domain.groupInfo.MemberGroup;
import uk.co.valroro.domain.groupselect.SelectGroupActivity;
import uk.co.valroro.domain.groupselect.SelectGroupActivity_MembersInjector;
import uk.co.valroro.domain.groupselect.SelectGroupNavigationModule;
import uk.co.valroro.domain.image.ImageViewActivity;
import uk.co.valroro.domain.invite.InviteFragment;
import uk.co.valroro.domain.invite.InviteFragmentVM;
import uk.co.valroro.domain.invite.InviteFragment_MembersInjector;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2_MembersInjector;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.ArtistLiveStreamChatFragment;
import uk.co.valroro.domain.livechat.BroadcastPlayerFactory;
import uk.co.valroro.domain.livechat.ChatViewModel;
import uk.co.valroro.domain.livechat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.LiveStreamBanner;
import uk.co.valroro.domain.livechat.LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.LiveStreamFragment;
import uk.co.valroro.domain.livechat.LiveStreamNavigation;
import uk.co.valroro.domain.livechat.LiveStreamViewModel;
import uk.co.valroro.domain.livechat.LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.PlayerDimensions;
import uk.co.valroro.domain.livechat.data.ChatMessageConverter;
import uk.co.valroro.domain.livechat.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.domain.livechat.data.ObserveLiveStreamStatusImpl;
import uk.co.valroro.domain.livechat.domain.CreateLiveStream;
import uk.co.valroro.domain.livechat.domain.FetchLiveStreamUrl;
import uk.co.valroro.domain.livechat.domain.StreamGoLive;
import uk.co.valroro.domain.livechat.domain.UpdateLiveStreamStatus;
import uk.co.valroro.domain.livechat.domain.UpdateViewerCount;
import uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor;
import uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.members.directory.MemberDirectoryListItem;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment_MembersInjector;
import uk.co.valroro.domain.members.directory.MembersDirectoryVM;
import uk.co.valroro.domain.members.filters.FieldSource;
import uk.co.valroro.domain.members.filters.FieldType;
import uk.co.valroro.domain.members.filters.FilterSource;
import uk.co.valroro.domain.members.filters.FiltersActivity;
import uk.co.valroro.domain.members.filters.FiltersActivityVM;
import uk.co.valroro.domain.members.filters.FiltersActivityVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.members.filters.FiltersActivity_MembersInjector;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.members.filters.MembersSearchParamFactory;
import uk.co.valroro.domain.members.list.MembersFragment;
import uk.co.valroro.domain.members.list.MembersFragmentVM;
import uk.co.valroro.domain.members.list.MembersFragment_MembersInjector;
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;
import uk.co.valroro.domain.messages.ChatFragment;
import uk.co.valroro.domain.messages.ChatFragment_MembersInjector;
import uk.co.valroro.domain.messages.ConversationCreateFragment;
import uk.co.valroro.domain.messages.ConversationCreateFragment_MembersInjector;
import uk.co.valroro.domain.messages.ConversationsFragment;
import uk.co.valroro.domain.messages.ConversationsFragment_MembersInjector;
import uk.co.valroro.domain.messages.ObserveMessagesNotifications;
import uk.co.valroro.domain.messages.ViewModelCreateConversation;
import uk.co.valroro.domain.messages.ViewModelMessages;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment_MembersInjector;
import uk.co.valroro.domain.music.trackview.MusicTrackActivityViewModel;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment_MembersInjector;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment_MembersInjector;
import uk.co.valroro.domain.post.AddCommentFragmentV2VM;
import uk.co.valroro.domain.post.AddCommentsFragmentV2;
import uk.co.valroro.domain.post.AddCommentsFragmentV2_MembersInjector;
import uk.co.valroro.domain.post.CommentsFragmentV2;
import uk.co.valroro.domain.post.CommentsFragmentV2_MembersInjector;
import uk.co.valroro.domain.register.LoginErrors;
import uk.co.valroro.domain.register.RegisterUserActivity;
import uk.co.valroro.domain.register.RegisterUserActivity_MembersInjector;
import uk.co.valroro.domain.register.RegisterViewModel;
import uk.co.valroro.domain.search.SearchArticlesFragment;
import uk.co.valroro.domain.search.SearchArticlesViewModel;
import uk.co.valroro.domain.search.SearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.search.SearchFragment;
import uk.co.valroro.domain.search.SearchFragmentVM;
import uk.co.valroro.domain.search.SearchFragmentVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.search.SearchFragment_MembersInjector;
import uk.co.valroro.domain.search.SearchMembersFragment;
import uk.co.valroro.domain.search.SearchMembersFragment_MembersInjector;
import uk.co.valroro.domain.search.SearchMembersViewModel;
import uk.co.valroro.domain.search.SearchMembersViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;
import uk.co.valroro.domain.settings.NotificationSettingsFragment_MembersInjector;
import uk.co.valroro.domain.settings.NotificationSettingsViewModel;
import uk.co.valroro.domain.settings.NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.settings.UserSettingsFragment;
import uk.co.valroro.domain.settings.UserSettingsFragment_MembersInjector;
import uk.co.valroro.domain.settings.UserSettingsViewModel;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2_MembersInjector;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogVM;
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment;
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment_MembersInjector;
import uk.co.valroro.domain.settings.name.ChangeNameDialogVM;
import uk.co.valroro.domain.video.LegacySendEvent;
import uk.co.valroro.domain.video.MediaViewActivity;
import uk.co.valroro.domain.video.MediaViewFragment;
import uk.co.valroro.domain.video.MediaViewFragment_MembersInjector;
import uk.co.valroro.domain.video.PostExoPlayerFactoryImpl;
import uk.co.valroro.domain.video.PostVideoPlayerFragment;
import uk.co.valroro.domain.video.PostVideoPlayerFragment_MembersInjector;
import uk.co.valroro.domain.video.PostVideoPlayerViewModel;
import uk.co.valroro.domain.video.PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.video.ShareFacebook;
import uk.co.valroro.domain.wall.WallFragmentV2;
import uk.co.valroro.domain.wall.WallFragmentV2_MembersInjector;
import uk.co.valroro.domain.wall.WallVmFactory;
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2;
import uk.co.valroro.domain.wall.addpost.LoadAvatarModule;
import uk.co.valroro.domain.wall.addpost.OnPostCreateImpl;
import uk.co.valroro.domain.wall.addpost.OnPostEditImpl;
import uk.co.valroro.domain.wall.addpost.PostCogwheel;
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment;
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment_MembersInjector;
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.domain.wall.addpost.PostSubmitErrorMapper;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment_MembersInjector;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveVM;
import uk.co.valroro.domain.welcome.WelcomeImageActivity;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl;
import uk.co.valroro.feature.account.data.SendEmailConfirmation;
import uk.co.valroro.feature.account.domain.GetAccountGroups;
import uk.co.valroro.feature.account.domain.GetAccountGroups_Module_Impl$app_releaseFactory;
import uk.co.valroro.feature.account.domain.NetworkGetAccountGroups;
import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.account.domain.OnAvatarUpload;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment_MembersInjector;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsModule_ProvideGetUserIdFactory;
import uk.co.valroro.feature.analytics.AnalyticsPacket;
import uk.co.valroro.feature.analytics.GetUserId;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker;
import uk.co.valroro.feature.archive.data.ArchiveImageMapper;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.archive.data.ArchiveItemMapper;
import uk.co.valroro.feature.archive.data.ArchiveMetadataMapper;
import uk.co.valroro.feature.archive.data.ArchiveRepository;
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment_MembersInjector;
import uk.co.valroro.feature.archive.ui.ArchiveViewModel;
import uk.co.valroro.feature.archive.ui.ArchiveViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.ConfigurationModule_Impl$configuration_releaseFactory;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.data.GetLiveStream;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.configuration.data.ObserveUpdatesChannelImpl;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.GetAlbumMediaItems;
import uk.co.valroro.feature.folder.data.GetFolderMediaItems;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.iap.data.NetworkGetInAppProducts;
import uk.co.valroro.feature.folder.iap.domain.GetInAppProducts;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity_MembersInjector;
import uk.co.valroro.feature.folder.ui.FolderPlaybackService;
import uk.co.valroro.feature.folder.ui.FolderPlaybackService_MembersInjector;
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation;
import uk.co.valroro.feature.folder.ui.FolderPlayerSessionActivityImpl;
import uk.co.valroro.feature.folder.ui.MediaBrowserFactory;
import uk.co.valroro.feature.folder.ui.MediaControllerFactory;
import uk.co.valroro.feature.folder.ui.PlayerViewState;
import uk.co.valroro.feature.folder.ui.PlayerViewStateStream;
import uk.co.valroro.feature.gif.data.GiphyConverter;
import uk.co.valroro.feature.gif.data.GiphyRepository;
import uk.co.valroro.feature.gif.domain.GiphyKeyModule_GiphyKeyFactory;
import uk.co.valroro.feature.gif.ui.GiphyActivity;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.gif.ui.GiphyViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.licenses.data.GetDependenciesReport;
import uk.co.valroro.feature.licenses.domain.LicenseFileProviderImpl;
import uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.CourseDto;
import uk.co.valroro.feature.lms.data.DedicatedGroupDto;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetCourseMembers;
import uk.co.valroro.feature.lms.data.GetCourses;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.GetLessons;
import uk.co.valroro.feature.lms.data.LessonDto;
import uk.co.valroro.feature.lms.data.MetaDto;
import uk.co.valroro.feature.lms.data.RestartCourse;
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;
import uk.co.valroro.feature.lms.data.UserEnrollmentDto;
import uk.co.valroro.feature.lms.ui.OpenDeepLinkImpl;
import uk.co.valroro.feature.lms.ui.OpenProfileImpl;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_MembersInjector;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_MembersInjector;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment_MembersInjector;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.onboarding.data.NetworkGetOnBoardingState;
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState;
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory;
import uk.co.valroro.feature.onboarding.ui.EditAccountViewInflatorImpl;
import uk.co.valroro.feature.onboarding.ui.ExoPlayerFactoryImpl;
import uk.co.valroro.feature.onboarding.ui.NativeWebViewEventBus;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment_MembersInjector;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.onboarding.ui.OnBoardingActivity;
import uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation;
import uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment_MembersInjector;
import uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory;
import uk.co.valroro.feature.paywall.LogOutSideEffect;
import uk.co.valroro.feature.paywall.MultiTierMode;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule_ProvidePaywallNavigationFactoryFactory;
import uk.co.valroro.feature.paywall.SyncPurchases;
import uk.co.valroro.feature.paywall.data.Base64Encoder;
import uk.co.valroro.feature.paywall.data.CachedGetPaywall;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.data.PaywallMapper;
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.LogOut;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.paywall.ui.PaywallActivity;
import uk.co.valroro.feature.paywall.ui.PaywallErrorMapper;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel;
import uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.PlanListItem;
import uk.co.valroro.feature.paywall.ui.PlanListItemViewModel;
import uk.co.valroro.feature.paywall.ui.PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;
import uk.co.valroro.feature.policy.ui.TermsPolicyActivity;
import uk.co.valroro.feature.policy.ui.TermsPolicyFragment;
import uk.co.valroro.feature.policy.ui.TermsPolicyViewModel;
import uk.co.valroro.feature.policy.ui.TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.ui.PostOnWallViewModel;
import uk.co.valroro.feature.post.ui.PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.preview.ui.LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.purchase.PurchaseModule_ProvideVerifyPurchaseFactory;
import uk.co.valroro.feature.purchase.PurchaseModule_ProvideVerifyPurchaseJobFactory;
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.data.ProcessPurchase;
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl;
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseDto;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;
import uk.co.valroro.feature.purchase.domain.PurchaseItem;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;
import uk.co.valroro.feature.session.data.AccountMapper;
import uk.co.valroro.feature.session.data.AgreedLegalMapper;
import uk.co.valroro.feature.session.data.CustomValueMapper;
import uk.co.valroro.feature.session.data.GroupMapper;
import uk.co.valroro.feature.session.data.ImageFromApiMapper;
import uk.co.valroro.feature.session.data.ImageVersionMapper;
import uk.co.valroro.feature.session.data.SharedPrefAccountStore;
import uk.co.valroro.feature.session.domain.AccountStore;
import uk.co.valroro.feature.settings.account.data.DeleteAccountNetwork;
import uk.co.valroro.feature.settings.account.ui.BackNavigation;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountEntryFragment;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountFragment_MembersInjector;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountPageFactory;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountViewModel;
import uk.co.valroro.feature.settings.account.ui.DeletePageDialogs;
import uk.co.valroro.feature.settings.account.ui.LogOutOnAccountDelete;
import uk.co.valroro.feature.sso.AuthorizationServiceFactory;
import uk.co.valroro.feature.sso.CheckRedirectUri;
import uk.co.valroro.feature.sso.FetchAuthServiceConfiguration;
import uk.co.valroro.feature.sso.OpenidConnect;
import uk.co.valroro.feature.sso.OpenidRequestFactory;
import uk.co.valroro.feature.sso.SSOViewModel;
import uk.co.valroro.feature.sso.SSOViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.startup.domain.ForceUpgradeType;
import uk.co.valroro.feature.startup.domain.SemanticVersion;
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory;
import uk.co.valroro.feature.upload.data.AmazonS3Factory;
import uk.co.valroro.feature.upload.data.GetS3UploadParameters;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.NetworkFileUpload;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.feature.webview.AuthHeadersProvider;
import uk.co.valroro.feature.webview.AuthHeadersProviderImpl;
import uk.co.valroro.feature.webview.EnableImmersiveMode;
import uk.co.valroro.feature.webview.EnableImmersiveModeImpl;
import uk.co.valroro.feature.webview.OpenUrlAction;
import uk.co.valroro.feature.webview.OpenUrlActionImpl;
import uk.co.valroro.feature.webview.WebViewFragment;
import uk.co.valroro.feature.webview.WebViewFragment_MembersInjector;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity_MembersInjector;
import uk.co.valroro.fragment.MenuFragment;
import uk.co.valroro.fragment.MenuFragment_MembersInjector;
import uk.co.valroro.fragment.MenuViewModel;
import uk.co.valroro.gcm.DeepLinkBanner;
import uk.co.valroro.gcm.DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.gcm.GcmReceiver;
import uk.co.valroro.gcm.GcmReceiver_MembersInjector;
import uk.co.valroro.gcm.NotificationFactory;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.gcm.PushNotificationsRepository;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.SensorOrientationChecker;
import uk.co.valroro.helpers.ShareHelper;
import uk.co.valroro.helpers.StringProvider;
import uk.co.valroro.helpers.ToastHelper;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.heptic.HepticImpl;
import uk.co.valroro.kernel.subscription.SubscriptionVM;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.lib.network.AuthInterceptor;
import uk.co.valroro.lib.network.LocalHeaderInterceptor;
import uk.co.valroro.lib.network.NetworkModule_ProvideGsonBuilder$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideOkHttpClient$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideTokenRefresher$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvidesRetrofit$auth_releaseFactory;
import uk.co.valroro.lib.network.OkHttpClientFactory;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.network.ServerUrlModule_ProvideServerUrlFactory;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.GetUserIdImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;
import uk.co.valroro.lib.rx.network.RxNetwork;
import uk.co.valroro.lib.rx.network.RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory;
import uk.co.valroro.lib.version.VersionNameModule;
import uk.co.valroro.lib.version.VersionNameModule_ProvideVersionNameFactory;
import uk.co.valroro.livebroadcast.BandwidthSubject;
import uk.co.valroro.network.Network;
import uk.co.valroro.widgets.wall.group.HasScheduledPosts;

/**
 * Dagger-generated Hilt singleton component; each method either builds a new object graph on every
 * call or reads a shared Provider field.
 *
 * Dagger component wiring for the application. Each binding is reached through a SwitchingProvider
 * case id, so an id and the type cast at its call site must always agree; a mismatch only fails
 * when that provider is first asked for a value.
 *
 * Root of the dependency graph. Nested components keep a reference to the singleton component and
 * pull shared objects from it through its static accessors.
 *
 * Hilt singleton component holder. The nested classes form the component tree: singleton,
 * activity-retained, activity, fragment and view. Each child keeps references to all of its
 * ancestors so that its bindings can reach parent-scoped providers.
 *
 * Generated Hilt singleton component for the application; it holds the nested component
 * implementations that build and inject dependencies. Changes belong in the modules and annotated
 * classes it is generated from, since edits here do not survive regeneration.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {
  /**
   * Starting point of the graph. The caller must give the returned Builder an
   * ApplicationContextModule before build(), because every binding that needs the Application
   * reads it out of that module through provideApplication.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances for the root component. Only the application context module has
   * a setter here. Every other module field starts null, and build() fills each one with a
   * default-constructed instance, so a caller that only sets the context still gets a complete set
   * of eight modules.
   */
  public static final class Builder {
    /**
     * The only required module. build() checks that it was set, and every Application-taking
     * binding in every component is derived from the instance stored here.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Optional modules from here down. A field that is still null when build() runs is replaced by
     * a new instance of its type, so two Builders that are left untouched produce components with
     * separate but equivalent module objects.
     */
    public ApiModule apiModule;

    public ConfigurationModule configurationModule;

    public GetAccountGroups.Module getAccountGroupsModule;

    public GetPaywallModule getPaywallModule;

    public PaywallModule paywallModule;

    public PurchaseModule purchaseModule;

    public VersionNameModule versionNameModule;

    public Builder() {
    }

    /**
     * Chainable setter: it returns this builder so that a call to build() can follow directly.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull rejects a null module here, so a null argument fails at this call and not
      // later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Produces the single SingletonCImpl. Defaults are filled before the constructor runs because
     * the constructor stores every module in a final field, and providers later read those fields
     * when they resolve. A module left null here would be handed as null to its module factory
     * method at the first get(), far from this call.
     */
    public DiscipleApplication_EntryPoint_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // If applicationContextModule(...) was never called, checkBuilderRequirement throws an
      // IllegalStateException that names ApplicationContextModule. Because this check comes after
      // the apiModule default, a failed build still leaves the builder's apiModule set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (configurationModule == null) {
        this.configurationModule = new ConfigurationModule();
      }
      if (getAccountGroupsModule == null) {
        this.getAccountGroupsModule = new GetAccountGroups.Module();
      }
      if (getPaywallModule == null) {
        this.getPaywallModule = new GetPaywallModule();
      }
      if (paywallModule == null) {
        this.paywallModule = new PaywallModule();
      }
      if (purchaseModule == null) {
        this.purchaseModule = new PurchaseModule();
      }
      if (versionNameModule == null) {
        this.versionNameModule = new VersionNameModule();
      }
      // Arguments follow the constructor's parameter order (api, application context,
      // configuration, account groups, get-paywall, paywall, purchase, version name), not the
      // order in which the fields were checked above. Swapping two module arguments of different
      // types would not compile, but the order matters for reading the code.
      return new SingletonCImpl(apiModule, applicationContextModule, configurationModule, getAccountGroupsModule, getPaywallModule, paywallModule, purchaseModule, versionNameModule);
    }
  }

  /**
   * The root component. It owns every application-wide provider, has final factory methods that
   * build unscoped objects on each call, and implements the SingletonC accessors that the rest of
   * the app uses. Child components reach it through the static accessor methods near the end of
   * the class.
   */
  public static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {
    public Provider provider1;

    public Provider provider2;

    public Provider provider3;

    public Provider provider4;

    public Provider provider5;

    public Provider provider6;

    public Provider provider7;

    public Provider provider8;

    public Provider provider9;

    public Provider provider10;

    public Provider provider11;

    public Provider provider12;

    public Provider provider13;

    public Provider provider14;

    public Provider provider15;

    public Provider provider16;

    public Provider provider17;

    public Provider provider18;

    public Provider provider19;

    public Provider provider20;

    public Provider provider21;

    public Provider provider22;

    public Provider provider23;

    public Provider provider24;

    public Provider provider25;

    public Provider provider26;

    public Provider provider27;

    public Provider provider28;

    public Provider provider29;

    public Provider provider30;

    public Provider provider31;

    public Provider provider32;

    public Provider provider33;

    public Provider provider34;

    public Provider provider35;

    public Provider provider36;

    /**
     * Assigned in initialize() to the unwrapped provider of id 33, which constructs a
     * RegisterAccountVM over the shared AccountRepository.
     */
    public Provider provider37;

    /**
     * Assigned in initialize() to the unwrapped provider of id 34, which constructs a
     * LiveStreamNavigation.ViewModel with the Application and a new PubNub client.
     */
    public Provider provider38;

    public Provider provider39;

    public Provider provider40;

    public Provider provider41;

    public Provider provider42;

    /**
     * Alias of reusableProvider39. SingleCheck caches the first CheckConfirmedEmail, built from
     * the scoped AccountRepository (id 20) and AppRepository (id 31), so later reads return that
     * cached object.
     */
    public Provider checkConfirmedEmailProvider;

    public Provider provider44;

    public Provider provider45;

    /**
     * Alias of scopedProvider42, the DoubleCheck holder of the one ConversationsRepository. It is
     * built over retrofit() and a new ConversationsConverter.
     */
    public Provider conversationsRepositoryProvider;

    /**
     * Alias of reusableProvider43. The FriendRequestsRepository is cached after its first build;
     * with SingleCheck, two threads that race on the very first get() may each construct one and
     * each receive its own.
     */
    public Provider friendRequestsRepositoryProvider;

    public Provider provider48;

    public Provider provider49;

    public Provider provider50;

    public Provider provider51;

    public Provider provider52;

    public Provider provider53;

    public Provider provider54;

    public Provider provider55;

    public Provider provider56;

    public Provider provider57;

    public Provider provider58;

    public Provider provider59;

    /**
     * Alias of scopedProvider53. logOutOnAccountDelete() reads ClearAppData here, and
     * ClearAppDataAndLogout (id 52) reads it through clearAppDataProvider(impl). Both reach the
     * same holder, so they receive the same ClearAppData.
     */
    public Provider clearAppDataProvider;

    public Provider provider61;

    public Provider provider62;

    public Provider provider63;

    public Provider provider64;

    public Provider provider65;

    public Provider provider66;

    public Provider provider67;

    public Provider provider68;

    public Provider provider69;

    public Provider provider70;

    public Provider provider71;

    public Provider provider72;

    public Provider provider73;

    public Provider provider74;

    public Provider provider75;

    public Provider provider76;

    public Provider provider77;

    /**
     * Self-reference kept so that nested providers and subcomponents can reach this component
     * through one field.
     *
     * Self-reference handed to child component builders so they resolve bindings against this same
     * component instance.
     *
     * A self-reference handed to each SwitchingProvider. All providers then resolve against this
     * one component instance.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Modules kept for the component's lifetime. SwitchingProvider cases and factory methods read
     * them through static accessors such as apiModule(impl) each time a binding resolves, so the
     * constructor must store them before any provider can be asked for a value.
     */
    public final ApiModule apiModule;

    public final ApplicationContextModule applicationContextModule;

    public final ConfigurationModule configurationModule;

    public final GetAccountGroups.Module accountGroupsModule;

    public final PaywallModule paywallModule;

    public final PurchaseModule purchaseModule;

    public final VersionNameModule versionNameModule;

    public final GetPaywallModule getPaywallModule;

    /**
     * Stores all eight modules first and calls initialize() last. initialize() only creates
     * provider wrappers and never calls get(), so constructing the component builds no application
     * object. The first real construction happens when some caller asks a provider for its value.
     */
    public SingletonCImpl(ApiModule apiModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam, GetAccountGroups.Module accountGroupsModuleParam,
        GetPaywallModule getPaywallModuleParam, PaywallModule paywallModuleParam,
        PurchaseModule purchaseModuleParam, VersionNameModule versionNameModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.configurationModule = configurationModuleParam;
      this.paywallModule = paywallModuleParam;
      this.purchaseModule = purchaseModuleParam;
      this.versionNameModule = versionNameModuleParam;
      this.accountGroupsModule = accountGroupsModuleParam;
      this.getPaywallModule = getPaywallModuleParam;
      initialize(apiModuleParam, applicationContextModuleParam, configurationModuleParam, accountGroupsModuleParam, getPaywallModuleParam, paywallModuleParam, purchaseModuleParam, versionNameModuleParam);
    }

    /**
     * Unscoped: every call returns a new DeepLinkArgumentsFactory. Many bindings below also write
     * new DeepLinkArgumentsFactory() inline rather than calling this method, so no instance is
     * shared between them.
     */
    @Override
    public DeepLinkArgumentsFactory getDeepLinkArgumentsFactory() {
      return new DeepLinkArgumentsFactory();
    }

    /**
     * A new Installation around the Application on each call. ClearAppDataAndLogout (id 52) and
     * GcmManager (id 55) each receive their own instance through getInstallation(impl).
     */
    public final Installation installation() {
      return new Installation(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
    }

    /**
     * A new factory on each call. SSOViewModel (view-model id 40) calls this on the singleton
     * instance directly instead of going through a provider, so each SSOViewModel gets a fresh
     * factory.
     */
    @Override
    public AuthorizationServiceFactory authorizationServiceFactory() {
      return new AuthorizationServiceFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
    }

    /**
     * A new provider on each call. The view-model component's createGetDependenciesReport() wraps
     * one in a GetDependenciesReport for LicensesListFragment.ViewModel.
     */
    public final LicenseFileProviderImpl licenseFileProviderImpl() {
      return new LicenseFileProviderImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
    }

    /**
     * Returns the Provider itself, not a value. provider37 is the raw id-33 provider, so each
     * get() the caller makes builds a new RegisterAccountVM; how many are made depends entirely on
     * how often the caller calls get().
     */
    @Override
    public Provider getViewModelProvider() {
      return provider37;
    }

    /**
     * A new interceptor on each call, always paired by okHttpClientFactory() with a new
     * AuthInterceptor. The factory is reached only from id 4, the DoubleCheck-scoped OkHttpClient,
     * so these interceptors reach OkHttp just once, when that client is first built.
     */
    public final LocalHeaderInterceptor localHeaderInterceptor() {
      return new LocalHeaderInterceptor(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
    }

    /**
     * CheckConfirmedEmail is resolved through the SingleCheck alias. The cast only succeeds
     * because id 39 builds exactly that type, and a mismatch would show up here as a
     * ClassCastException at call time.
     */
    @Override
    public CheckConfirmedEmail getCheckConfirmedEmail() {
      return (CheckConfirmedEmail) checkConfirmedEmailProvider.get();
    }

    /**
     * A new wrapper on each call around the shared ClearAppData. The fragment component's
     * DeletePageDialogs receives one through getLogOutOnAccountDelete(impl) each time
     * createDeletePageDialogs() runs.
     */
    public final LogOutOnAccountDelete logOutOnAccountDelete() {
      return new LogOutOnAccountDelete((ClearAppData) clearAppDataProvider.get());
    }

    @Override
    public Provider getLiveStreamViewModelProvider() {
      // Like getViewModelProvider, this returns provider38 unresolved; swapping the field changes what
      // every caller receives.
      return provider38;
    }

    /**
     * Builds a three-level mapper chain on each call: FilterSource.Mapper over FieldSource.Mapper
     * over a new FieldType.Mapper. FiltersDataSource (id 58) is DoubleCheck-scoped, so the chain
     * it receives at its single construction stays with it for the app's lifetime.
     */
    public final FilterSource.Mapper filterSourceMapper() {
      return new FilterSource.Mapper(fieldSourceMapper());
    }

    /**
     * Hands an empty map to WorkerFactoryModule, so the returned HiltWorkerFactory has no assisted
     * worker factories registered. A new factory object is made on each call.
     */
    @Override
    public HiltWorkerFactory getWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(ImmutableMap.of());
    }

    public final FieldSource.Mapper fieldSourceMapper() {
      return new FieldSource.Mapper(new FieldType.Mapper());
    }

    /**
     * A new MemberGroup.Factory around the Application on each call. The fragment component's
     * GroupInfoViewModel (fragment id 7) receives one for every view model it builds.
     */
    @Override
    public MemberGroup.Factory getMemberGroupFactory() {
      return new MemberGroup.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(this.applicationContextModule));
    }

    /**
     * Each call makes a converter with its own ImageMapper. GroupsRepository (id 21) takes one at
     * its single construction, and every membersRepository() call takes another.
     */
    public final MembersConverter membersConverter() {
      return new MembersConverter(new ImageMapper());
    }

    /**
     * Interface entry point for the receiver. It delegates to injectGcmReceiver2, which sets the
     * three members, and drops that method's return value.
     */
    @Override
    public void injectGcmReceiver(GcmReceiver receiver) {
      injectGcmReceiver2(receiver);
    }

    /**
     * Unscoped: FiltersDataSource, MembersDirectoryVM, MembersFragmentVM and GroupInfoViewModel
     * each get a separate MembersRepository, every one built over a retrofit() call and a new
     * MembersConverter. State held inside one repository is therefore not seen by the others.
     */
    public final MembersRepository membersRepository() {
      return new MembersRepository(retrofit(), membersConverter());
    }

    /**
     * The SingleCheck-cached repository. It is also passed to PostsRepositoryV2Impl,
     * CommentsRepositoryV2Impl and fragment cases 4, 10 and 28, which all receive the same cached
     * instance once it exists.
     */
    @Override
    public FriendRequestsRepository getFriendRequestsRepository() {
      return (FriendRequestsRepository) friendRequestsRepositoryProvider.get();
    }

    public final MentionsRepositoryImpl mentionsRepositoryImpl() {
      // Unscoped like membersRepository: every call creates a new repository from retrofit() and
      // accountConverter().
      return new MentionsRepositoryImpl(retrofit(), accountConverter());
    }

    /**
     * Backed by DoubleCheck (id 42), so the search view models, DeepLinkBanner.ViewModel,
     * MembersDirectoryVM and the messages view models all see one ConversationsRepository.
     */
    @Override
    public ConversationsRepository getConversationsRepository() {
      return (ConversationsRepository) conversationsRepositoryProvider.get();
    }

    /**
     * A new converter per call. Only MusicRepository (id 63) takes one, and that repository is
     * DoubleCheck-scoped, so a single converter lives on inside it.
     */
    public final MusicConverters musicConverters() {
      return new MusicConverters(new ImageMapper());
    }



    /**
     * Alias of scopedProvider17: the single GetConfiguration, produced by ConfigurationModule from
     * a NetworkGetConfiguration.
     */
    public Provider configurationProvider;

    /**
     * Alias of scopedProvider66, the PostUploadedRepositoryV2 built over a new PubNub client and
     * the shared event bus.
     */
    public Provider postUploadedRepositoryV2Provider;

    /**
     * Alias of scopedProvider21, the one GroupsRepository. AccountRepository, ClearAppData,
     * ChatViewModel, LiveStreamViewModel and the search view models all receive it.
     */
    public Provider groupsRepositoryProvider;

    /**
     * Alias of scopedProvider68, the PostUploadedRepository over its own PubNub client. Both kinds
     * of PostsRepository and OnPostCreateImpl read it.
     */
    public Provider postUploadedRepositoryProvider;

    /**
     * Alias of reusableProvider71. The parser is cached after its first build and handed to every
     * observeLiveStreamStatusImpl() call.
     */
    public Provider liveStreamMessageParserProvider;

    public Provider afterGroupsRepositoryProvider;

    /**
     * Alias of reusableProvider22, the SharedPrefAccountStore. accountStoreProxyImpl() reads the
     * store through this field.
     */
    public Provider accountStoreProvider;

    /**
     * Assigned straight from the id-20 DoubleCheck provider, with no numbered twin.
     * getAccountRepository(impl), getAccountRepositoryProvider(impl) and
     * accountRepositoryProvider(impl) all return this one field.
     */
    public Provider accountRepositoryProvider;

    /**
     * Alias of scopedProvider19. SubscriptionRepository depends on both AccountRepository and
     * GetPaywall, so the first read of this field can build both of those chains.
     */
    public Provider subscriptionRepositoryProvider;

    /**
     * Alias of reusableProvider18, whose id builds a SyncPurchases. paywallNavigationFactory()
     * casts that object to PaywallNavigation.OnPurchaseComplete.
     */
    public Provider onPurchaseCompleteProvider;

    public Provider afterOnPurchaseCompleteProvider;

    /**
     * Alias of scopedProvider29, the one RefreshStartupInfo.
     */
    public Provider refreshStartupInfoProvider;

    /**
     * Alias of scopedProvider32, the ConfigurationService. AppRepository, the three App* helpers,
     * the live-stream observer and ForceUpgradeType.Factory all read it.
     */
    public Provider configurationServiceProvider;

    /**
     * Alias of scopedProvider31, the one AppRepository.
     */
    public Provider appRepositoryProvider;

    /**
     * Alias of scopedProvider37: the Heptic returned by ApiModule over a HepticImpl.
     */
    public Provider hepticProvider;

    /**
     * Alias of scopedProvider38. discipleEventBusProvider(impl) and getDiscipleEventBus(impl)
     * return the same holder, so all three names yield one bus.
     */
    public Provider eventBusProvider;

    /**
     * Alias of scopedProvider44, the one AnalyticsClient.
     */
    public Provider analyticsClientProvider;

    /**
     * Alias of scopedProvider45, the PostsV2Cache from ApiModule.
     */
    public Provider postsV2CacheProvider;

    /**
     * Alias of reusableProvider46, which caches a VerifyPurchaseDto.Factory that has no inputs.
     */
    public Provider verifyPurchaseDtoFactoryProvider;

    /**
     * Alias of reusableProvider47, which caches a VerifyPurchaseErrorFactory that has no inputs.
     */
    public Provider verifyPurchaseErrorFactoryProvider;

    /**
     * Alias of scopedProvider48, the one UrlNavAction. OpenUrlActionImpl, ButtonNavigation,
     * ForceUpgradeDialogFactory and ArchiveFolderFragment all receive it.
     */
    public Provider urlNavActionProvider;

    /**
     * Alias of scopedProvider3. Its value is the server URL String, which retrofit() passes as the
     * base URL.
     */
    public Provider baseUrlProvider;

    public Provider afterBaseUrlProvider;

    public Provider beforeLoginDataVaultProvider;

    /**
     * Alias of scopedProvider5, the SharedPrefLoginDataVault. The auth interceptor, auth headers,
     * redirect requests, ClearAppData and several view models all share it.
     */
    public Provider loginDataVaultProvider;

    /**
     * Alias of scopedProvider8, the one GsonBuilder.
     */
    public Provider gsonBuilderProvider;

    /**
     * Alias of scopedProvider7, the token refresher handed to AuthInterceptor.
     */
    public Provider refreshTokenProvider;

    /**
     * Alias of scopedProvider9. The same SessionObserver is given to AuthInterceptor and injected
     * into MainActivity.
     */
    public Provider sessionObserverProvider;

    /**
     * Alias of scopedProvider4, the DoubleCheck-scoped OkHttpClient.
     */
    public Provider okHttpClientProvider;

    /**
     * Alias of scopedProvider10, the Gson that ApiModule builds from the shared GsonBuilder.
     */
    public Provider gsonProvider;

    public Provider afterGsonProvider;

    /**
     * Alias of reusableProvider11, the cached BillingClientRx.Factory.
     */
    public Provider billingClientFactoryProvider;

    public Provider afterBillingClientFactoryProvider;

    public Provider beforePaywallMapperProvider;

    /**
     * Alias of reusableProvider12, the cached PaywallMapper.
     */
    public Provider paywallMapperProvider;

    /**
     * Alias of scopedProvider1, the app-wide GetPaywall.
     */
    public Provider getPaywallProvider;

    /**
     * Alias of scopedProvider16, the bundled configuration reader.
     */
    public Provider getBundledConfigurationProvider;

    /**
     * DiscipleEventBus (id 38) is a plain object made scoped by DoubleCheck. Every publisher and
     * subscriber wired here, from the posts repositories to the dialog view models, therefore
     * shares one bus.
     */
    @Override
    public DiscipleEventBus getEventBus() {
      return (DiscipleEventBus) eventBusProvider.get();
    }

    /**
     * Fresh on every call, with its own GetS3UploadParameters and AmazonS3Factory.
     * networkFileUpload(), AddCommentFragmentV2VM and PostOnWallViewModel each hold a separate
     * uploader.
     */
    public final NetworkBatchFileUpload networkBatchFileUpload() {
      return new NetworkBatchFileUpload(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getS3UploadParameters(),
          new AmazonS3Factory());
    }

    // No flags are set to disable the fragment context fix.
    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Pairs a new batch uploader with a new UploadFile.Factory. fileUpload() and getFileUpload()
     * both return this result, so each of those calls yields new objects.
     */
    public final NetworkFileUpload networkFileUpload() {
      return new NetworkFileUpload(networkBatchFileUpload(), uploadFileFactory());
    }

    /**
     * AnalyticsClient (id 44) is built once, with a db helper and worker factory made just for it.
     */
    @Override
    public AnalyticsClient getAnalyticsClient() {
      return (AnalyticsClient) analyticsClientProvider.get();
    }

    /**
     * Only reached from id 62, which DoubleCheck runs once, so a single NetworkGetAccountGroups
     * ends up inside the scoped GetAccountGroups.
     */
    public final NetworkGetAccountGroups newAccountGroups() {
      return new NetworkGetAccountGroups(retrofit(), groupConverter());
    }

    @Override
    public Heptic heptic() {
      return (Heptic) hepticProvider.get();
    }

    /**
     * Only reached from id 17. The scoped GetConfiguration therefore wraps one network fetcher for
     * the app's lifetime.
     */
    public final NetworkGetConfiguration newConfiguration() {
      return new NetworkGetConfiguration(retrofit());
    }

    /**
     * Neither cached nor final. NavigationHandler, StartupViewModel and the activity injectors
     * each call it and get their own PushNotificationDeepLink.
     */
    public PushNotificationDeepLink pushNotificationDeepLink() {
      return new PushNotificationDeepLink(new DeepLinkArgumentsFactory());
    }

    /**
     * Pairs retrofit() with the scoped GetConfiguration. onBoardingState() wraps the result
     * through the module, and each of the two onboarding view models triggers its own chain.
     */
    public final NetworkGetOnBoardingState newOnBoardingState() {
      return new NetworkGetOnBoardingState(retrofit(), (GetConfiguration) configurationProvider.get());
    }

    /**
     * The null fills the access-marker slot. The builder keeps only this component, and its
     * build() needs a SavedStateHandleHolder to have been set first.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl, null);
    }

    /**
     * Unscoped. injectGcmReceiver2 builds one per receiver injection, each with its own
     * PushNotificationDeepLink.
     */
    public final NotificationFactory newNotificationFactory() {
      return new NotificationFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), pushNotificationDeepLink());
    }

    /**
     * A new status observer per call with its own PubNub client, while the configuration service
     * and the cached message parser are shared. LiveStreamBanner.ViewModel and LiveStreamViewModel
     * each receive their own observer.
     */
    public final ObserveLiveStreamStatusImpl observeLiveStreamStatusImpl() {
      return new ObserveLiveStreamStatusImpl(newPubNubClient(), (ConfigurationService) configurationServiceProvider.get(),
          (LiveStreamMessageParser) liveStreamMessageParserProvider.get());
    }

    /**
     * The AuthInterceptor built here takes the scoped login vault (id 5), token refresher (id 7)
     * and session observer (id 9). Network calls through the client therefore act on the same
     * vault and observer objects the rest of the app holds.
     */
    public final OkHttpClientFactory okHttpClientFactory() {
      return new OkHttpClientFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), newAuthInterceptor(), localHeaderInterceptor());
    }

    /**
     * Built per call from shared parts (GetPaywall, both uploaded-posts repositories, the event
     * bus) plus new wall and posts converters. PostOnWallViewModel receives one through
     * getPostOnWallSource(impl).
     */
    public final OnPostCreateImpl onPostCreateImpl() {
      return new OnPostCreateImpl(retrofit(), (GetPaywall) getPaywallProvider.get(), wallPostConverter(), postsConverter(),
          (PostUploadedRepository) postUploadedRepositoryProvider.get(),
          (PostUploadedRepositoryV2) postUploadedRepositoryV2Provider.get(), (DiscipleEventBus) eventBusProvider.get());
    }

    /**
     * Wraps the single UrlNavAction (id 48). openUrlAction() and the static getOpenUrlAction
     * return this new wrapper each time.
     */
    public final OpenUrlActionImpl openUrlActionImpl() {
      return new OpenUrlActionImpl((UrlNavAction) urlNavActionProvider.get());
    }

    /**
     * Each call builds a new GetRequiredSubscription, GroupConverter and ImageMapper, so converter
     * objects are never shared between repositories.
     */
    public final PostsConverter postsConverter() {
      return new PostsConverter(newGetRequiredSubscription(), groupConverter(), new ImageMapper());
    }

    /**
     * Unscoped: the ApiModule method receives a freshly built PostsRepositoryV2Impl on every call.
     * State shared between callers lives only in the scoped PostsV2Cache, event bus and
     * uploaded-posts repository that each impl is given.
     */
    public final PostsRepositoryV2 postsRepositoryV2() {
      return ApiModule_ProvidesPostsRepositoryV2Factory.providesPostsRepositoryV2(apiModule, postsRepositoryV2Impl());
    }

    /**
     * A new converter per call. AccountRepository (id 20), mentionsRepositoryImpl(),
     * EventsRepository and ObserveMessagesNotifications each get their own.
     */
    public final AccountConverter accountConverter() {
      return new AccountConverter(new ImageMapper());
    }

    /**
     * Takes eight inputs. The wall and posts converters and the Retrofit are made here; the cache,
     * bus, uploaded-posts repository, paywall and friend-requests repository are singletons read
     * through providers.
     */
    public final PostsRepositoryV2Impl postsRepositoryV2Impl() {
      return new PostsRepositoryV2Impl(retrofit(), (PostsV2Cache) postsV2CacheProvider.get(), (DiscipleEventBus) eventBusProvider.get(),
          (PostUploadedRepositoryV2) postUploadedRepositoryV2Provider.get(), (GetPaywall) getPaywallProvider.get(),
          wallPostConverter(), postsConverter(), (FriendRequestsRepository) friendRequestsRepositoryProvider.get());
    }

    /**
     * Wraps the cached SharedPrefAccountStore (id 22). AccountRepository (id 20) takes the proxy,
     * so the account store is reached through this wrapper.
     */
    public final AccountStoreProxyImpl accountStoreProxyImpl() {
      return new AccountStoreProxyImpl((AccountStore) accountStoreProvider.get());
    }

    /**
     * Each call creates a new PubNubClientImpl with a new context factory. Nothing caches clients,
     * so the live-stream, chat, comments, avatar and upload objects each hold a distinct client.
     */
    public final PubNubClientImpl newPubNubClient() {
      return new PubNubClientImpl(newPubNubContextFactory());
    }

    /**
     * A new helper per call. AnalyticsClient gets one at its single construction, and
     * getSendBatchEvents() makes another every time it runs.
     */
    public final AnalyticsDbHelper newAnalyticsDbHelper() {
      return new AnalyticsDbHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Combines the scoped GetConfiguration, a new FetchPubNubKey over retrofit() and a new
     * GetUserIdImpl over the shared AccountRepository.
     */
    public final PubNubContext.Factory newPubNubContextFactory() {
      return new PubNubContext.Factory((GetConfiguration) configurationProvider.get(), newFetchPubNubKey(), getUserIdImpl());
    }

    /**
     * Reads the bundled configuration (id 16) and a user-id getter that AnalyticsModule builds
     * over the shared AccountRepository.
     */
    public final AnalyticsPacket.Factory newAnalyticsPacketFactory() {
      return new AnalyticsPacket.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule),
          (GetBundledConfiguration) getBundledConfigurationProvider.get(), getUserId());
    }

    /**
     * getServerUrl(this) is the static accessor for scopedProvider3. Its value is cast to String,
     * the same server URL that every other consumer of that holder reads.
     */
    public final RedirectHeadRequest newRedirectHeadRequest() {
      return new RedirectHeadRequest((LoginDataVault) loginDataVaultProvider.get(), (String) getServerUrl(this).get());
    }

    @Override
    public AppRepository appRepository() {
      return (AppRepository) appRepositoryProvider.get();
    }

    /**
     * AppFeatures, AppRegistration and AppSections are each rebuilt on every call around the one
     * ConfigurationService. AppRepository (id 31) takes one of each at its single construction.
     */
    public final AppFeatures appFeatures() {
      return new AppFeatures((ConfigurationService) configurationServiceProvider.get());
    }

    /**
     * Called from dozens of places and not cached here. Each call goes back to NetworkModule with
     * the scoped server URL (id 3), OkHttpClient (id 4) and Gson (id 10). Whether the module
     * method reuses a Retrofit is decided by that method, not by this component.
     */
    public final Retrofit retrofit() {
      return NetworkModule_ProvidesRetrofit$auth_releaseFactory.providesRetrofit((String) baseUrlProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
          (Gson) gsonProvider.get());
    }

    @Override
    public AccountRepository accountRepository() {
      return (AccountRepository) accountRepositoryProvider.get();
    }

    public final AppRegistration appRegistration() {
      return new AppRegistration((ConfigurationService) configurationServiceProvider.get());
    }

    /**
     * A new factory per call. AnalyticsClient (id 44) keeps the one made at its construction.
     */
    public final SendBatchEventsRxWorker.Factory sendBatchEventsRxWorkerFactory() {
      return new SendBatchEventsRxWorker.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * GroupsRepository (id 21) is DoubleCheck-scoped and built over retrofit(), a new
     * GroupConverter and a new MembersConverter.
     */
    @Override
    public GroupsRepository getGroupsRepository() {
      return (GroupsRepository) groupsRepositoryProvider.get();
    }

    public final AppSections appSections() {
      return new AppSections((ConfigurationService) configurationServiceProvider.get());
    }

    /**
     * A new converter with its own ImageMapper. Only StickersRepository (id 65) uses it, so one
     * converter lives inside that scoped repository.
     */
    public final StickersConverter stickersConverter() {
      return new StickersConverter(new ImageMapper());
    }

    /**
     * Calls the module method on every call, with the SyncPurchases object from id 18 as the
     * completion hook. The comments, events, music-albums and immersive-wall injectors each get
     * their own factory.
     */
    @Override
    public PaywallNavigation.Factory paywallNavigationFactory() {
      return PaywallModule_ProvidePaywallNavigationFactoryFactory.providePaywallNavigationFactory(paywallModule,
          (PaywallNavigation.OnPurchaseComplete) onPurchaseCompleteProvider.get());
    }

    /**
     * A new object per call over the scoped login vault. getAuthHeadersProvider(), the static
     * accessor of the same name and the activity component all end here.
     */
    public final AuthHeadersProviderImpl authHeadersProviderImpl() {
      return new AuthHeadersProviderImpl((LoginDataVault) loginDataVaultProvider.get());
    }

    /**
     * A new UploadFile.Factory around the Application on each call. networkFileUpload(),
     * AddCommentFragmentV2VM and PostOnWallViewModel each take their own.
     */
    public final UploadFile.Factory uploadFileFactory() {
      return new UploadFile.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Built anew on each call from retrofit() and the shared AccountRepository.
     * getScheduledPosts() returns the same kind of new object.
     */
    @Override
    public HasScheduledPosts getHasScheduledPosts() {
      return new HasScheduledPosts(retrofit(), (AccountRepository) accountRepositoryProvider.get());
    }

    /**
     * Its three inputs are DoubleCheck-scoped, so every AuthInterceptor ever built here would use
     * the same vault, refresher and observer. In practice only id 4 builds one.
     */
    public final AuthInterceptor newAuthInterceptor() {
      return new AuthInterceptor((LoginDataVault) loginDataVaultProvider.get(), (RefreshToken) refreshTokenProvider.get(), (SessionObserver) sessionObserverProvider.get());
    }

    /**
     * Reached only from id 50, the scoped ObserveUserNotificationsImpl, which receives both this
     * mapper and the same Gson instance.
     */
    public final UserNotificationsMapper userNotificationsMapper() {
      return new UserNotificationsMapper((Gson) gsonProvider.get());
    }

    /**
     * Returns the scoped SubscriptionRepository (id 19). MusicAlbumsFragment, VerticalPostFactory
     * and SyncPurchases all share it.
     */
    @Override
    public SubscriptionRepository subscriptionRepository() {
      return (SubscriptionRepository) subscriptionRepositoryProvider.get();
    }

    /**
     * Used only by ConfigurationService (id 32), so the one service keeps the one factory built at
     * its creation.
     */
    public final BundledJsonFactoryImpl newBundledJsonFactory() {
      return new BundledJsonFactoryImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), (Gson) gsonProvider.get());
    }

    /**
     * Unscoped: the module method gets a new VerifyPurchaseNetwork on every call.
     * ProcessPurchaseImpl, both RestoreOwnedSubscriptionsImpl bindings and
     * VerifyPurchaseRxWorker.Impl each receive a separate VerifyPurchase.
     */
    public final VerifyPurchase verifyPurchase() {
      return PurchaseModule_ProvideVerifyPurchaseFactory.provideVerifyPurchase(purchaseModule, verifyPurchaseNetwork());
    }

    /**
     * A new SubscriptionVM per call over the cached CheckConfirmedEmail. The comments fragment and
     * AddCommentFragmentV2VM each receive their own.
     */
    @Override
    public SubscriptionVM getSubscriptionVM() {
      return new SubscriptionVM((CheckConfirmedEmail) checkConfirmedEmailProvider.get());
    }

    public final CommentsConverter commentsConverter() {
      return new CommentsConverter(new ImageMapper());
    }

    /**
     * Wraps a new VerifyPurchaseJobScheduler around the Application. ProcessPurchaseImpl
     * (view-model id 9) is the consumer shown.
     */
    public final VerifyPurchaseJob verifyPurchaseJob() {
      return PurchaseModule_ProvideVerifyPurchaseJobFactory.provideVerifyPurchaseJob(purchaseModule, verifyPurchaseJobScheduler());
    }

    /**
     * A new SendBatchEvents on each call with a fresh packet factory and db helper. Only the
     * GetConfiguration it reads is shared.
     */
    @Override
    public SendBatchEvents getSendBatchEvents() {
      return new SendBatchEvents(retrofit(), (GetConfiguration) configurationProvider.get(), newAnalyticsPacketFactory(), newAnalyticsDbHelper());
    }

    @Override
    public FileUpload fileUpload() {
      return networkFileUpload();
    }

    /**
     * Every call builds a full CommentsRepositoryV2Impl, including its own PostsRepositoryV2 and
     * PubNub client. The comments fragment and AddCommentFragmentV2VM therefore each hold a
     * separate repository graph.
     */
    public final CommentsRepositoryV2 commentsRepositoryV2() {
      return ApiModule_ProvidesCommentsV2RepositoryFactory.providesCommentsV2Repository(apiModule, commentsRepositoryV2Impl());
    }

    public final VerifyPurchaseJobScheduler verifyPurchaseJobScheduler() {
      return new VerifyPurchaseJobScheduler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * A new OnAvatarUpload per call with its own PubNub client and ImageMapper, sharing Gson.
     * getAvatarUpload() returns the same kind of new object.
     */
    @Override
    public OnAvatarUpload onAvatarUpload() {
      return new OnAvatarUpload(newPubNubClient(), new ImageMapper(), (Gson) gsonProvider.get(), retrofit());
    }

    /**
     * Builds a new PostsRepositoryV2 (which builds a new PostsRepositoryV2Impl) as one of its
     * seven inputs, so one comments repository brings two new repository objects with it.
     */
    public final CommentsRepositoryV2Impl commentsRepositoryV2Impl() {
      return new CommentsRepositoryV2Impl((DiscipleEventBus) eventBusProvider.get(), postsRepositoryV2(), newPubNubClient(), retrofit(),
          (FriendRequestsRepository) friendRequestsRepositoryProvider.get(), commentsV2Converter(), commentsConverter());
    }

    /**
     * Takes the cached DTO factory (id 46) and error factory (id 47); only the Retrofit is made
     * fresh.
     */
    public final VerifyPurchaseNetwork verifyPurchaseNetwork() {
      return new VerifyPurchaseNetwork(retrofit(), (VerifyPurchaseDto.Factory) verifyPurchaseDtoFactoryProvider.get(),
          (VerifyPurchaseErrorFactory) verifyPurchaseErrorFactoryProvider.get());
    }

    /**
     * RefreshStartupInfo (id 29) is DoubleCheck-scoped and built from the account, startup and
     * subscription repositories, so every caller refreshes through the same object.
     */
    @Override
    public RefreshStartupInfo getRefreshStartupInfo() {
      return (RefreshStartupInfo) refreshStartupInfoProvider.get();
    }

    public final CommentsV2Converter commentsV2Converter() {
      return new CommentsV2Converter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), new ImageMapper());
    }

    /**
     * A new converter per call with its own GetRequiredSubscription. onPostCreateImpl() and
     * postsRepositoryV2Impl() each create one.
     */
    public final WallPostConverter wallPostConverter() {
      return new WallPostConverter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), newGetRequiredSubscription(),
          new ImageMapper());
    }

    /**
     * Stateless Impl created per call. mediaControllerFactory() below follows the same pattern.
     */
    @Override
    public MediaBrowserFactory getMediaBrowserFactory() {
      return new MediaBrowserFactory.Impl();
    }

    public final ConversationsConverter conversationsConverter() {
      return new ConversationsConverter(new ImageMapper());
    }

    @Override
    public EnableImmersiveMode enableImmersiveMode() {
      return new EnableImmersiveModeImpl();
    }

    /**
     * Takes the shared GsonBuilder (id 8), the same instance passed to the token refresher (id 7),
     * to Gson (id 10) and to ArchiveItemDownloader (id 69).
     */
    public final DeleteAccountNetwork deleteAccountNetwork() {
      return new DeleteAccountNetwork((GsonBuilder) gsonBuilderProvider.get(), retrofit());
    }

    /**
     * Null marker again. ServiceCBuilder needs a Service before build(), and the service component
     * it builds keeps a reference to this singleton.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl, null);
    }

    public final FetchPubNubKey newFetchPubNubKey() {
      return new FetchPubNubKey(retrofit());
    }

    /**
     * The static getAuthHeadersProvider(impl) and ActivityCImpl.getAuthHeadersProvider both route
     * here, so each call returns a new AuthHeadersProviderImpl.
     */
    public AuthHeadersProvider getAuthHeadersProvider() {
      return authHeadersProviderImpl();
    }

    public final FriendRequestsConverter newFriendRequestsConverter() {
      return new FriendRequestsConverter(new ImageMapper());
    }

    /**
     * Id 45 is DoubleCheck-scoped. The posts repositories, wall and comments fragments and
     * AddCommentFragmentV2VM all share one PostsV2Cache.
     */
    @Override
    public PostsV2Cache getPostsV2Cache() {
      return (PostsV2Cache) postsV2CacheProvider.get();
    }

    /**
     * Reached through getGcmRepository(impl) by GcmManager (id 55). The scoped manager keeps the
     * single repository made for it.
     */
    public final GcmRepository gcmRepository() {
      return new GcmRepository(retrofit());
    }

    /**
     * A new SentryConfig per call with the Application and the scoped AppRepository.
     */
    @Override
    public SentryConfig getSentryConfig() {
      return new SentryConfig(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), (AppRepository) appRepositoryProvider.get());
    }

    public final GetOnBoardingState onBoardingState() {
      return GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory.provideGetOnBoarding(newOnBoardingState());
    }

    @Override
    public OpenUrlAction openUrlAction() {
      return openUrlActionImpl();
    }

    /**
     * Reached only from id 2. Since CachedGetPaywall is DoubleCheck-scoped, one GetPaywallNetwork
     * sits behind the app's GetPaywall.
     */
    public final GetPaywallNetwork newGetPaywallNetwork() {
      return new GetPaywallNetwork(retrofit(), (BillingClientRx.Factory) billingClientFactoryProvider.get(), (PaywallMapper) paywallMapperProvider.get());
    }

    /**
     * The Application held by the ApplicationContextModule that was passed to Builder.
     */
    @Override
    public Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    /**
     * Each call pairs a new GetRequiredSubscription with a new SubscriptionPlanDtoMapper.
     * FragmentCImpl.getRequiredSubscription() builds the same pair on its own.
     */
    public final GetRequiredSubscription newGetRequiredSubscription() {
      return new GetRequiredSubscription(new SubscriptionPlanDtoMapper());
    }

    /**
     * A worker implementation built per call with a new VerifyPurchase and the cached billing
     * client factory.
     */
    @Override
    public VerifyPurchaseRxWorker.Impl impl() {
      return new VerifyPurchaseRxWorker.Impl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), verifyPurchase(),
          (BillingClientRx.Factory) billingClientFactoryProvider.get());
    }

    public final GetS3UploadParameters getS3UploadParameters() {
      return new GetS3UploadParameters(retrofit());
    }

    @Override
    public MediaControllerFactory mediaControllerFactory() {
      return new MediaControllerFactory.Impl();
    }

    /**
     * Goes through AnalyticsModule with the shared AccountRepository. newAnalyticsPacketFactory()
     * calls it on every build.
     */
    public final GetUserId getUserId() {
      return AnalyticsModule_ProvideGetUserIdFactory.provideGetUserId((AccountRepository) accountRepositoryProvider.get());
    }

    @Override
    public GetPaywall paywall() {
      return (GetPaywall) getPaywallProvider.get();
    }

    /**
     * A new GetUserIdImpl per call over the shared AccountRepository. Each PubNub context factory
     * gets one.
     */
    public final GetUserIdImpl getUserIdImpl() {
      return new GetUserIdImpl((AccountRepository) accountRepositoryProvider.get());
    }

    /**
     * Empty body: the application entry point has no members to set.
     */
    @Override
    public void injectEntryPoint(DiscipleApplication.EntryPoint point) {
    }
    /**
     * Provider holders set by initialize(). The prefix names the wrapper: scoped means DoubleCheck
     * (one instance, built under a lock), reusable means SingleCheck (cached without a lock), and
     * switching means a bare SwitchingProvider. The number is the case id it wraps.
     * networkProvider, hashtagsRepositoryProvider, friendAccountRepositoryProvider and
     * pushNotificationsRepositoryProvider hold ids 35, 36, 40 and 49.
     */
    public Provider scopedProvider17;
    public Provider scopedProvider64;
    public Provider switchingProvider15;
    public Provider scopedProvider65;
    public Provider reusableProvider15;
    public Provider scopedProvider66;
    public Provider switchingProvider0;
    public Provider scopedProvider67;
    public Provider scopedProvider21;
    public Provider scopedProvider68;
    public Provider reusableProvider25;
    public Provider scopedProvider69;
    public Provider reusableProvider24;
    public Provider reusableProvider70;
    public Provider reusableProvider26;
    public Provider reusableProvider71;
    public Provider reusableProvider27;
    public Provider reusableProvider28;
    public Provider reusableProvider23;
    public Provider reusableProvider22;
    public Provider scopedProvider19;
    public Provider reusableProvider18;
    public Provider scopedProvider30;
    public Provider scopedProvider29;
    public Provider scopedProvider32;
    public Provider scopedProvider31;
    public Provider switchingProvider33;
    public Provider switchingProvider34;
    public Provider networkProvider;
    public Provider hashtagsRepositoryProvider;
    public Provider scopedProvider37;
    public Provider scopedProvider38;
    public Provider reusableProvider39;
    public Provider reusableProvider41;
    public Provider friendAccountRepositoryProvider;
    public Provider scopedProvider42;
    public Provider reusableProvider43;
    public Provider scopedProvider44;
    public Provider scopedProvider45;
    public Provider reusableProvider46;
    public Provider reusableProvider47;
    public Provider scopedProvider48;
    public Provider scopedProvider3;
    public Provider pushNotificationsRepositoryProvider;
    public Provider scopedProvider6;
    public Provider switchingProvider51;
    public Provider switchingProvider5;
    public Provider scopedProvider51;
    public Provider scopedProvider5;
    public Provider switchingProvider50;
    public Provider scopedProvider8;
    public Provider scopedProvider50;
    public Provider scopedProvider7;
    public Provider scopedProvider54;
    public Provider scopedProvider9;
    public Provider scopedProvider55;
    public Provider scopedProvider4;
    public Provider scopedProvider53;
    public Provider scopedProvider10;
    public Provider scopedProvider52;
    public Provider switchingProvider11;
    public Provider scopedProvider56;
    public Provider reusableProvider11;
    public Provider scopedProvider57;
    public Provider reusableProvider13;
    public Provider scopedProvider58;
    public Provider reusableProvider14;
    public Provider scopedProvider59;
    public Provider reusableProvider12;
    public Provider scopedProvider60;
    public Provider scopedProvider2;
    public Provider scopedProvider61;
    public Provider scopedProvider1;
    public Provider scopedProvider62;
    public Provider scopedProvider16;
    public Provider scopedProvider63;

    /**
     * A new converter per call. GroupsRepository, postsConverter() and newAccountGroups() each
     * build their own.
     */
    public final GroupConverter groupConverter() {
      return new GroupConverter(new ImageMapper());
    }

    /**
     * Returns the unwrapped id-0 provider. Each get() builds an AppStateViewModel over the shared
     * GetPaywall, IsPremiumApp and login vault.
     */
    @Override
    public Provider appStateViewModelProvider() {
      return switchingProvider0;
    }

    /**
     * Used only by id 37, where ApiModule wraps it. The scoped result means one HepticImpl for the
     * whole app.
     */
    public final HepticImpl hepticImpl() {
      return new HepticImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    /**
     * Id 40 sits behind SingleCheck, and so does its converter (id 41), so once built both are
     * reused.
     */
    @Override
    public FriendAccountRepository getFriendAccountRepository() {
      return (FriendAccountRepository) friendAccountRepositoryProvider.get();
    }

    /**
     * A new LoadAvatarModule.Impl per call. PostOnWallFragment's injector asks for one on every
     * injection.
     */
    public final LoadAvatarModule.Impl loadAvatarModuleImpl() {
      return new LoadAvatarModule.Impl((AccountRepository) accountRepositoryProvider.get());
    }

    /**
     * Network (id 35) is DoubleCheck-scoped and built only from the Application.
     */
    @Override
    public Network getNetwork() {
      return (Network) networkProvider.get();
    }

    // Each provider is bound to the switching-provider id that selects its binding.
    public final void initialize(ApiModule apiModuleParam, ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam, GetAccountGroups.Module getAccountGroupsModuleParam,
        GetPaywallModule getPaywallModuleParam, PaywallModule paywallModuleParam,
        PurchaseModule purchaseModuleParam, VersionNameModule versionNameModuleParam) {
      // Nothing is resolved here, so the order of these lines does not decide construction order.
      // For example, a first get() on the account repository builds the server URL (3); the
      // OkHttpClient (4), which pulls in 5 (after 6), 7 (after 8) and 9; Gson (10);
      // GroupsRepository (21); and the account store (22 with mappers 23 to 28).
      scopedProvider3 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      scopedProvider6 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // The assignment inside the call keeps the raw provider in switchingProvider5 while
      // scopedProvider5 holds the cached one. Ids 11, 15, 50 and 51 follow the same pattern, and a
      // get() on the raw field runs the binding again instead of returning the cached instance.
      scopedProvider5 = DoubleCheck.provider(switchingProvider5 = new SwitchingProvider<>(singletonCImpl, 5));
      scopedProvider8 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      scopedProvider7 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      scopedProvider9 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      scopedProvider4 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      scopedProvider10 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      // SingleCheck rather than DoubleCheck: the first BillingClientRxFactory is cached, but
      // threads that race on the very first get() may each construct one and each receive their
      // own.
      reusableProvider11 = SingleCheck.provider(switchingProvider11 = new SwitchingProvider<>(singletonCImpl, 11));
      reusableProvider13 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      reusableProvider14 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      reusableProvider12 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      scopedProvider2 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      scopedProvider1 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      scopedProvider16 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      scopedProvider17 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      reusableProvider15 = SingleCheck.provider(switchingProvider15 = new SwitchingProvider<>(singletonCImpl, 15));
      // Id 0 is stored without DoubleCheck or SingleCheck, so each get() on it runs its binding
      // again. appStateViewModelProvider() returns this field.
      switchingProvider0 = new SwitchingProvider<>(singletonCImpl, 0);
      // Id 21 is wired before id 20, which depends on it. That is fine because every case looks
      // its dependencies up through static accessors only when it runs.
      scopedProvider21 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      reusableProvider25 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      reusableProvider24 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      reusableProvider26 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      reusableProvider27 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      reusableProvider28 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      reusableProvider23 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      reusableProvider22 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      // AccountRepository goes straight into its named field instead of a numbered one, and all
      // three account-repository accessors read that field.
      accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      scopedProvider19 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      reusableProvider18 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      scopedProvider30 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      scopedProvider29 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      scopedProvider32 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      scopedProvider31 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      // Ids 33 and 34 stay unwrapped. They feed provider37 and provider38 below, so
      // getViewModelProvider() and getLiveStreamViewModelProvider() hand out providers that
      // construct on every get().
      switchingProvider33 = new SwitchingProvider<>(singletonCImpl, 33);
      switchingProvider34 = new SwitchingProvider<>(singletonCImpl, 34);
      // Named fields hold DoubleCheck providers directly: Network (35) and HashtagsRepository (36)
      // each exist once.
      networkProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      hashtagsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      scopedProvider37 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      scopedProvider38 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      reusableProvider39 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      reusableProvider41 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      // SingleCheck over id 40. Its converter (41) was wrapped one line earlier, but neither is
      // resolved here, so only both fields existing by the first get() matters.
      friendAccountRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      scopedProvider42 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      reusableProvider43 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      scopedProvider44 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      scopedProvider45 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      reusableProvider46 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      reusableProvider47 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      scopedProvider48 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 48));
      // PushNotificationsRepository (49) is DoubleCheck-scoped. GcmReceiver,
      // DeepLinkBanner.ViewModel and ViewModelMessages share the one repository.
      pushNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 49));
      // Id 51 is wrapped before id 50 although 50 reads 51. Order again has no effect, because
      // ObserveUserNotificationsImpl looks the channel up only at its own first get().
      scopedProvider51 = DoubleCheck.provider(switchingProvider51 = new SwitchingProvider<>(singletonCImpl, 51));
      scopedProvider50 = DoubleCheck.provider(switchingProvider50 = new SwitchingProvider<>(singletonCImpl, 50));
      scopedProvider54 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 54));
      scopedProvider55 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 55));
      scopedProvider53 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 53));
      scopedProvider52 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 52));
      scopedProvider56 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 56));
      scopedProvider57 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 57));
      scopedProvider58 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 58));
      scopedProvider59 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 59));
      scopedProvider60 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 60));
      scopedProvider61 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 61));
      scopedProvider62 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 62));
      scopedProvider63 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 63));
      scopedProvider64 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 64));
      scopedProvider65 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 65));
      scopedProvider66 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 66));
      scopedProvider67 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 67));
      scopedProvider68 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 68));
      scopedProvider69 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 69));
      // LogOutSideEffect (70) is cached by SingleCheck. PaywallFragment reads it as LogOut through
      // getLogOut(impl), and it wraps the scoped ClearAppDataAndLogout (52).
      reusableProvider70 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      reusableProvider71 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 71));
      // The fields below are read by name in the methods above; each takes the provider built
      // for its binding id, so both names hand out the same (scoped) instance.
      getPaywallProvider = scopedProvider1;
      // The server URL holder also serves as retrofit()'s base URL, so a URL from ServerUrlModule
      // reaches every Retrofit built here.
      baseUrlProvider = scopedProvider3;
      okHttpClientProvider = scopedProvider4;
      loginDataVaultProvider = scopedProvider5;
      refreshTokenProvider = scopedProvider7;
      gsonBuilderProvider = scopedProvider8;
      sessionObserverProvider = scopedProvider9;
      gsonProvider = scopedProvider10;
      billingClientFactoryProvider = reusableProvider11;
      paywallMapperProvider = reusableProvider12;
      getBundledConfigurationProvider = scopedProvider16;
      configurationProvider = scopedProvider17;
      onPurchaseCompleteProvider = reusableProvider18;
      subscriptionRepositoryProvider = scopedProvider19;
      groupsRepositoryProvider = scopedProvider21;
      accountStoreProvider = reusableProvider22;
      refreshStartupInfoProvider = scopedProvider29;
      appRepositoryProvider = scopedProvider31;
      configurationServiceProvider = scopedProvider32;
      // provider37 and provider38 point at the bare providers of ids 33 and 34, not at cached
      // wrappers.
      provider37 = switchingProvider33;
      provider38 = switchingProvider34;
      hepticProvider = scopedProvider37;
      eventBusProvider = scopedProvider38;
      // CheckConfirmedEmail reads both the account and app repositories, so the first get()
      // through this alias can build the configuration chain (31, 32) as well as the account
      // chain.
      checkConfirmedEmailProvider = reusableProvider39;
      conversationsRepositoryProvider = scopedProvider42;
      friendRequestsRepositoryProvider = reusableProvider43;
      analyticsClientProvider = scopedProvider44;
      postsV2CacheProvider = scopedProvider45;
      verifyPurchaseDtoFactoryProvider = reusableProvider46;
      verifyPurchaseErrorFactoryProvider = reusableProvider47;
      urlNavActionProvider = scopedProvider48;
      clearAppDataProvider = scopedProvider53;
      postUploadedRepositoryV2Provider = scopedProvider66;
      postUploadedRepositoryProvider = scopedProvider68;
      liveStreamMessageParserProvider = reusableProvider71;
    }

    /**
     * HashtagsRepository (36) is DoubleCheck-scoped and built over retrofit() with a new
     * HashtagsConverter.
     */
    @Override
    public HashtagsRepository getHashtagsRepository() {
      return (HashtagsRepository) hashtagsRepositoryProvider.get();
    }

    /**
     * Sets three members in a fixed order: the shared PushNotificationsRepository (49), a new
     * NotificationFactory, and a new DeepLinkArgumentsFactory. It returns the same receiver so
     * calls can chain.
     */
    public final GcmReceiver injectGcmReceiver2(GcmReceiver receiver) {
      GcmReceiver_MembersInjector.injectPushNotificationsRepository(receiver, (PushNotificationsRepository) pushNotificationsRepositoryProvider.get());
      GcmReceiver_MembersInjector.injectNotificationFactory(receiver, newNotificationFactory());
      GcmReceiver_MembersInjector.injectDeepLinkArgumentsFactory(receiver, new DeepLinkArgumentsFactory());
      return receiver;
    }



        public Provider accountMapperProvider;

        public Provider agreedLegalMapperProvider;

        public Provider appConnectivityErrorProvider;

        public Provider appStateViewModelProvider;

        public Provider base64EncoderProvider;

        public Provider cachedGetPaywallProvider;

        public Provider clearAppDataAndLogoutProvider;

        public Provider customValueMapperProvider;

        public Provider discipleEventBusProvider;

        public Provider encryptedSharedPrefFactoryProvider;

        public Provider friendAccountConverterProvider;

        public Provider gcmManagerProvider;

        public Provider getAccountGroupsProvider;

        public Provider getConfigurationProvider;

        public Provider groupMapperProvider;

        public Provider imageFromApiMapperProvider;

        public Provider imageVersionMapperProvider;

        public Provider isPremiumAppProvider;

        public Provider localDataStorageProvider;

        public Provider logOutSideEffectProvider;

        public Provider observeUpdatesChannelProvider;

        /**
         * One class serves every singleton binding. The int id picks the constructor or module
         * call, which avoids a separate factory class per binding.
         *
         * A single Provider class for every binding in this component. The id chosen at construction
         * says which binding get() resolves. It keeps a back-reference to the owning component so it
         * can reach the other providers.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            /**
             * Back-reference through which every case reaches the component's static accessors and
             * factory methods at get() time.
             */
            public final SingletonCImpl singletonImpl;

            /**
             * Fixed at construction and compared in the switch. It must be one of 0 to 71, or
             * get() throws AssertionError.
             */
            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int idParam) {
                singletonImpl = singletonCImpl;
                id = idParam;
            }

            // Builds the binding identified by id.
            @Override
            public T get() {
                // Runs the binding on every call; any caching comes only from the wrapper
                // initialize() put around this provider. A case that calls get() on another
                // provider causes that one to be built first. For example, id 1 asks id 2, whose
                // GetPaywallNetwork needs ids 11 and 12, and id 12 in turn needs 13 and 14.
                switch (id) {
                    // AppStateViewModel: shares the paywall (1), the premium check (15) and the
                    // login vault (5) with every other user of those providers.
                    case 0:
                        return (T) new AppStateViewModel((GetPaywall) getPaywallProvider(singletonImpl).get(), (IsPremiumApp) isPremiumAppProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get());

                    // GetPaywall: the module receives the scoped CachedGetPaywall (2), so the
                    // app-wide GetPaywall is produced from one cache object.
                    case 1:
                        return (T) GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory.provideGetPaywall(getPaywallModuleProvider(singletonImpl), (CachedGetPaywall) cachedGetPaywallProvider(singletonImpl).get());

                    // CachedGetPaywall over a new GetPaywallNetwork. It runs once under
                    // DoubleCheck, so its network object is fixed for the app.
                    case 2:
                        return (T) new CachedGetPaywall(getGetPaywallNetwork(singletonImpl));

                    // The server URL String, which ServerUrlModule derives from the Application.
                    // Consumers cast it to String, and the same holder is read under the accessor
                    // names getServerUrl, getStringValue and serverUrlProvider.
                    case 3:
                        return (T) ServerUrlModule_ProvideServerUrlFactory.provideServerUrl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // OkHttpClient built from a fresh OkHttpClientFactory. That factory pulls in
                    // the login vault (5), the token refresher (7) and the session observer (9)
                    // through the auth interceptor.
                    case 4:
                        return (T) NetworkModule_ProvideOkHttpClient$auth_releaseFactory.provideOkHttpClient(getOkHttpClientFactory(singletonImpl));

                    // Login data vault over shared preferences. It first resolves the scoped
                    // EncryptedSharedPrefFactory (6), so both are built around the same
                    // Application.
                    case 5:
                        return (T) new SharedPrefLoginDataVault(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (EncryptedSharedPrefFactory) encryptedSharedPrefFactoryProvider(singletonImpl).get());

                    case 6:
                        return (T) new EncryptedSharedPrefFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // Token refresher: needs the server URL (3) and the shared GsonBuilder (8).
                    // Requesting it before either exists builds them first.
                    case 7:
                        return (T) NetworkModule_ProvideTokenRefresher$auth_releaseFactory.provideTokenRefresher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (String) serverUrlProvider(singletonImpl).get(), (GsonBuilder) gsonBuilderProvider(singletonImpl).get());

                    // GsonBuilder from NetworkModule with no inputs. DoubleCheck makes it the one
                    // builder passed to ids 7, 10 and 69 and to deleteAccountNetwork().
                    case 8:
                        return (T) NetworkModule_ProvideGsonBuilder$auth_releaseFactory.provideGsonBuilder();

                    case 9:
                        return (T) new SessionObserver();

                    // Gson produced by ApiModule from that same GsonBuilder.
                    case 10:
                        return (T) ApiModule_ProvideGsonFactory.provideGson(apiModule(singletonImpl), (GsonBuilder) gsonBuilderProvider(singletonImpl).get());

                    // Billing client factory around the Application, cached by SingleCheck.
                    case 11:
                        return (T) new BillingClientRxFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // PaywallMapper. Both it and its PlanMapper (14) ask for the Base64Encoder
                    // (13), and SingleCheck gives them the same encoder once it exists. The
                    // SubscriptionPlanDtoMapper is created inline and not shared.
                    case 12:
                        return (T) new PaywallMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (Base64Encoder) base64EncoderProvider(singletonImpl).get(), (PaywallMapper.PlanMapper) planMapperProvider(singletonImpl).get(), new SubscriptionPlanDtoMapper());

                    case 13:
                        return (T) new Base64Encoder();

                    case 14:
                        return (T) new PaywallMapper.PlanMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (Base64Encoder) base64EncoderProvider(singletonImpl).get());

                    // IsPremiumAppImpl combines the bundled configuration (16) with the
                    // network-backed configuration (17).
                    case 15:
                        return (T) new IsPremiumAppImpl((GetBundledConfiguration) getBundledConfigurationProvider(singletonImpl).get(), (GetConfiguration) getConfigurationProvider(singletonImpl).get());

                    case 16:
                        return (T) new GetBundledConfigurationImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // GetConfiguration from ConfigurationModule over a new
                    // NetworkGetConfiguration. DoubleCheck keeps one for the app.
                    case 17:
                        return (T) ConfigurationModule_Impl$configuration_releaseFactory.impl(configurationModuleProvider(singletonImpl), getNetworkGetConfiguration(singletonImpl));

                    // SyncPurchases over the scoped SubscriptionRepository. Its consumers receive
                    // it as PaywallNavigation.OnPurchaseComplete.
                    case 18:
                        return (T) new SyncPurchases((SubscriptionRepository) subscriptionRepositoryProvider(singletonImpl).get());

                    // SubscriptionRepository needs AccountRepository (20) and GetPaywall (1).
                    // Resolving it first can therefore build the whole account and paywall chains.
                    case 19:
                        return (T) new SubscriptionRepository((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (GetPaywall) getPaywallProvider(singletonImpl).get());

                    // AccountRepository: retrofit(), GroupsRepository (21), the login vault (5), a
                    // new AccountStoreProxyImpl over the account store (22) and a new
                    // AccountConverter.
                    case 20:
                        return (T) new AccountRepository(SingletonCImpl.getRetrofit(singletonImpl), (GroupsRepository) groupsRepositoryProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get(), SingletonCImpl.getAccountStoreProxy(singletonImpl), SingletonCImpl.getAccountConverter(singletonImpl));

                    // GroupsRepository with new group and members converters over retrofit().
                    case 21:
                        return (T) new GroupsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getGroupConverter(singletonImpl), SingletonCImpl.getMembersConverter(singletonImpl));

                    // SharedPrefAccountStore, mapped through AccountMapper (23).
                    case 22:
                        return (T) new SharedPrefAccountStore(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (AccountMapper) accountMapperProvider(singletonImpl).get());

                    // AccountMapper with four sub-mappers. ImageFromApiMapper (24) is asked for
                    // here and again by GroupMapper (28), and SingleCheck hands both the cached
                    // mapper.
                    case 23:
                        return (T) new AccountMapper((ImageFromApiMapper) imageFromApiMapperProvider(singletonImpl).get(), (CustomValueMapper) customValueMapperProvider(singletonImpl).get(), (AgreedLegalMapper) agreedLegalMapperProvider(singletonImpl).get(), (GroupMapper) groupMapperProvider(singletonImpl).get());

                    case 24:
                        return (T) new ImageFromApiMapper((ImageVersionMapper) imageVersionMapperProvider(singletonImpl).get());

                    case 25:
                        return (T) new ImageVersionMapper();

                    case 26:
                        return (T) new CustomValueMapper();

                    case 27:
                        return (T) new AgreedLegalMapper();

                    case 28:
                        return (T) new GroupMapper((ImageFromApiMapper) imageFromApiMapperProvider(singletonImpl).get());

                    // RefreshStartupInfo ties together the account (20), startup (30) and
                    // subscription (19) repositories.
                    case 29:
                        return (T) new RefreshStartupInfo((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (StartupRepository) startupRepositoryProvider(singletonImpl).get(), (SubscriptionRepository) subscriptionRepositoryProvider(singletonImpl).get());

                    case 30:
                        return (T) new StartupRepository(SingletonCImpl.getRetrofit(singletonImpl), new StartupConverter());

                    // AppRepository: the scoped ConfigurationService (32) plus three helpers, each
                    // built around that same service.
                    case 31:
                        return (T) new AppRepository((ConfigurationService) configurationServiceProvider(singletonImpl).get(), SingletonCImpl.getAppRegistration(singletonImpl), SingletonCImpl.getAppSections(singletonImpl), SingletonCImpl.getAppFeatures(singletonImpl));

                    // ConfigurationService reads bundled JSON through a new
                    // BundledJsonFactoryImpl, which uses Gson (10), and also receives retrofit().
                    case 32:
                        return (T) new ConfigurationService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getBundledJsonFactory(singletonImpl), SingletonCImpl.getRetrofit(singletonImpl));

                    case 33:
                        return (T) new RegisterAccountVM((AccountRepository) accountRepositoryProvider(singletonImpl).get());

                    case 34:
                        return (T) new LiveStreamNavigation.ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getPubNubClient(singletonImpl));

                    // Network around the Application; scoped, so a single instance exists.
                    case 35:
                        return (T) new Network(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 36:
                        return (T) new HashtagsRepository(SingletonCImpl.getRetrofit(singletonImpl), new HashtagsConverter());

                    // Heptic from ApiModule wrapping a new HepticImpl. What ApiModule returns is
                    // what Heptic callers receive.
                    case 37:
                        return (T) ApiModule_ProviesHepticFactory.proviesHeptic(apiModule(singletonImpl), SingletonCImpl.getHepticImpl(singletonImpl));

                    // A plain new bus; the DoubleCheck wrapper makes it the app's single
                    // DiscipleEventBus.
                    case 38:
                        return (T) new DiscipleEventBus();

                    // CheckConfirmedEmail over the scoped account (20) and app (31) repositories.
                    case 39:
                        return (T) new CheckConfirmedEmail((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (AppRepository) appRepositoryProvider(singletonImpl).get());

                    // FriendAccountRepository with the cached converter of id 41.
                    case 40:
                        return (T) new FriendAccountRepository(SingletonCImpl.getRetrofit(singletonImpl), (FriendAccountConverter) friendAccountConverterProvider(singletonImpl).get());

                    case 41:
                        return (T) new FriendAccountConverter(new ImageMapper());

                    case 42:
                        return (T) new ConversationsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getConversationsConverter(singletonImpl));

                    // FriendRequestsRepository: SendRequestError.Factory is created inline for
                    // each build.
                    case 43:
                        return (T) new FriendRequestsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getFriendRequestsConverter(singletonImpl), new SendRequestError.Factory());

                    // AnalyticsClient built once, with a db helper and a worker factory made just
                    // for it.
                    case 44:
                        return (T) new AnalyticsClient(SingletonCImpl.getAnalyticsDbHelper(singletonImpl), SingletonCImpl.getSendBatchEventsRxWorkerFactory(singletonImpl));

                    // PostsV2Cache comes entirely from ApiModule, with no inputs besides the
                    // module.
                    case 45:
                        return (T) ApiModule_ProvidesPostV2CacheFactory.providesPostV2Cache(apiModule(singletonImpl));

                    case 46:
                        return (T) new VerifyPurchaseDto.Factory();

                    case 47:
                        return (T) new VerifyPurchaseErrorFactory();

                    case 48:
                        return (T) new UrlNavAction();

                    case 49:
                        return (T) new PushNotificationsRepository();

                    // ObserveUserNotificationsImpl: the updates channel (51) plus a mapper and
                    // Gson that both come from id 10.
                    case 50:
                        return (T) new ObserveUserNotificationsImpl((ObserveUpdatesChannel) observeUpdatesChannelProvider(singletonImpl).get(), SingletonCImpl.getUserNotificationsMapper(singletonImpl), (Gson) gsonProvider(singletonImpl).get());

                    // Updates channel over a new PubNub client and the scoped StartupRepository
                    // (30).
                    case 51:
                        return (T) new ObserveUpdatesChannelImpl(SingletonCImpl.getPubNubClient(singletonImpl), (StartupRepository) startupRepositoryProvider(singletonImpl).get());

                    // ClearAppDataAndLogout reuses the scoped ClearAppData (53) and takes a new
                    // Installation.
                    case 52:
                        return (T) new ClearAppDataAndLogout((ClearAppData) clearAppDataProvider(singletonImpl).get(), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), SingletonCImpl.getInstallation(singletonImpl));

                    // ClearAppData reads five scoped objects: local storage (54), GcmManager (55),
                    // the account repository (20), the groups repository (21) and the login vault
                    // (5). Resolving it can build all of them.
                    case 53:
                        return (T) new ClearAppData((LocalDataStorage) localDataStorageProvider(singletonImpl).get(), (GcmManager) gcmManagerProvider(singletonImpl).get(), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), (GroupsRepository) groupsRepositoryProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get());

                    case 54:
                        return (T) new LocalDataStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // GcmManager gets its own Installation, separate from the one
                    // ClearAppDataAndLogout receives.
                    case 55:
                        return (T) new GcmManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getGcmRepository(singletonImpl), SingletonCImpl.getInstallation(singletonImpl));

                    // BandwidthSubject is shared by ArtistBroadcastActivity2 and
                    // BandwidthDialogFragment through getBandwidthSubjectProvider.
                    case 56:
                        return (T) new BandwidthSubject();

                    case 57:
                        return (T) new SensorOrientationChecker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    // FiltersDataSource: one scoped instance shared by FiltersActivity, both wall
                    // fragments, group info, the members directory, FiltersActivityVM and
                    // MembersDirectoryVM.
                    case 58:
                        return (T) new FiltersDataSource(SingletonCImpl.getMembersRepository(singletonImpl), SingletonCImpl.getFilterSourceMapper(singletonImpl));

                    // Stateless helpers (ids 59, 60 and 61) that are still DoubleCheck-scoped, so
                    // each exists once.
                    case 59:
                        return (T) new ToastHelper();

                    case 60:
                        return (T) new ShareHelper();

                    case 61:
                        return (T) new AppConnectivityError();

                    // GetAccountGroups from the module over a new NetworkGetAccountGroups.
                    case 62:
                        return (T) GetAccountGroups_Module_Impl$app_releaseFactory.impl(getAccountGroupsModuleProvider(singletonImpl), SingletonCImpl.getNetworkGetAccountGroups(singletonImpl));

                    case 63:
                        return (T) new MusicRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getMusicConverters(singletonImpl));

                    // Mentions repository from ApiModule. The fragment component reads it directly
                    // as scopedProvider64 inside createAtMentionWatcherFactory().
                    case 64:
                        return (T) ApiModule_ProvidesMentionsRepositoryFactory.providesMentionsRepository(apiModule(singletonImpl), SingletonCImpl.getMentionsRepository(singletonImpl));

                    // StickersRepository. Fragment case 14 reads scopedProvider65 directly.
                    case 65:
                        return (T) new StickersRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getStickersConverter(singletonImpl));

                    // Reads the bus through discipleEventBusProvider(impl), which returns
                    // scopedProvider38, the holder that eventBusProvider also aliases.
                    case 66:
                        return (T) new PostUploadedRepositoryV2(SingletonCImpl.getPubNubClient(singletonImpl), (DiscipleEventBus) discipleEventBusProvider(singletonImpl).get());

                    case 67:
                        return (T) new SettingsRepository(SingletonCImpl.getRetrofit(singletonImpl));

                    case 68:
                        return (T) new PostUploadedRepository(SingletonCImpl.getPubNubClient(singletonImpl));

                    // ArchiveItemDownloader: the account repository, a new RedirectHeadRequest,
                    // the shared GsonBuilder and retrofit().
                    case 69:
                        return (T) new ArchiveItemDownloader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), SingletonCImpl.getRedirectHeadRequest(singletonImpl), (GsonBuilder) gsonBuilderProvider(singletonImpl).get(), SingletonCImpl.getRetrofit(singletonImpl));

                    // LogOutSideEffect wraps the scoped ClearAppDataAndLogout (52).
                    case 70:
                        return (T) new LogOutSideEffect((ClearAppDataAndLogout) clearAppDataAndLogoutProvider(singletonImpl).get());

                    case 71:
                        return (T) new LiveStreamMessageParser();

                    // An id outside 0 to 71 fails here, at get() time, not when the provider is
                    // created.
                    default:
                        throw new AssertionError(id);
                }
            }
         }

    /**
     * The get-prefixed overrides from here down forward to the shorter-named methods above. Both
     * names therefore return the same shared instance, or the same kind of fresh object.
     */
    @Override
    public AccountRepository getAccountRepository() {
      return accountRepository();
    }

    @Override
    public AppRepository getAppRepository() {
      return appRepository();
    }

    @Override
    public SubscriptionRepository getSubscriptionRepository() {
      return subscriptionRepository();
    }

    @Override
    public FileUpload getFileUpload() {
      return fileUpload();
    }

    @Override
    public OnAvatarUpload getAvatarUpload() {
      return onAvatarUpload();
    }

    @Override
    public HasScheduledPosts getScheduledPosts() {
      return getHasScheduledPosts();
    }

    @Override
    public PaywallNavigation.Factory factory() {
      return paywallNavigationFactory();
    }

    @Override
    public PushNotificationDeepLink getPushNotificationDeepLink() {
      return pushNotificationDeepLink();
    }

    /**
     * Static accessors let SwitchingProvider cases and the child components reach this
     * component's providers and factory methods. Provider accessors return the provider built for
     * the binding id, so get() on them hands out the scoped instance.
     */
    public static Provider accountMapperProvider(SingletonCImpl impl) { return impl.reusableProvider23; }
    public static Provider accountRepositoryProvider(SingletonCImpl impl) { return impl.accountRepositoryProvider; }
    public static Provider agreedLegalMapperProvider(SingletonCImpl impl) { return impl.reusableProvider27; }
    public static Provider appRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider31; }
    public static Provider base64EncoderProvider(SingletonCImpl impl) { return impl.reusableProvider13; }
    public static Provider cachedGetPaywallProvider(SingletonCImpl impl) { return impl.scopedProvider2; }
    public static Provider clearAppDataAndLogoutProvider(SingletonCImpl impl) { return impl.scopedProvider52; }
    public static Provider clearAppDataProvider(SingletonCImpl impl) { return impl.scopedProvider53; }
    public static Provider configurationServiceProvider(SingletonCImpl impl) { return impl.scopedProvider32; }
    public static Provider customValueMapperProvider(SingletonCImpl impl) { return impl.reusableProvider26; }
    public static Provider discipleEventBusProvider(SingletonCImpl impl) { return impl.scopedProvider38; }
    public static Provider encryptedSharedPrefFactoryProvider(SingletonCImpl impl) { return impl.scopedProvider6; }
    public static Provider friendAccountConverterProvider(SingletonCImpl impl) { return impl.reusableProvider41; }
    public static Provider gcmManagerProvider(SingletonCImpl impl) { return impl.scopedProvider55; }
    /**
     * Several accessors come in pairs (getX and getXProvider, or a bare name) that return the same
     * field. Any name yields the same cached instance.
     */
    public static Provider getAccountRepository(SingletonCImpl impl) { return impl.accountRepositoryProvider; }
    public static Provider getAccountRepositoryProvider(SingletonCImpl impl) { return impl.accountRepositoryProvider; }
    public static Provider getAnalyticsClient(SingletonCImpl impl) { return impl.scopedProvider44; }
    public static Provider getAnalyticsClientProvider(SingletonCImpl impl) { return impl.scopedProvider44; }
    public static Provider getAppConnectivityError(SingletonCImpl impl) { return impl.scopedProvider61; }
    public static Provider getAppRepository(SingletonCImpl impl) { return impl.scopedProvider31; }
    public static Provider getAppRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider31; }
    public static Provider getArchiveItemDownloader(SingletonCImpl impl) { return impl.scopedProvider69; }
    public static Provider getBandwidthSubjectProvider(SingletonCImpl impl) { return impl.scopedProvider56; }
    public static Provider getBillingClientFactory(SingletonCImpl impl) { return impl.reusableProvider11; }
    public static Provider getBillingClientFactoryProvider(SingletonCImpl impl) { return impl.reusableProvider11; }
    public static Provider getBundledConfigurationProvider(SingletonCImpl impl) { return impl.scopedProvider16; }
    public static Provider getCheckConfirmedEmail(SingletonCImpl impl) { return impl.reusableProvider39; }
    public static Provider getClearAppDataAndLogout(SingletonCImpl impl) { return impl.scopedProvider52; }
    public static Provider getClearAppDataAndLogoutProvider(SingletonCImpl impl) { return impl.scopedProvider52; }
    public static Provider getConfiguration(SingletonCImpl impl) { return impl.scopedProvider17; }
    public static Provider getConfigurationProvider(SingletonCImpl impl) { return impl.scopedProvider17; }
    public static Provider getConfigurationServiceProvider(SingletonCImpl impl) { return impl.scopedProvider32; }
    public static Provider getConversationsRepository(SingletonCImpl impl) { return impl.scopedProvider42; }
    public static Provider getDiscipleEventBus(SingletonCImpl impl) { return impl.scopedProvider38; }
    public static Provider getDiscipleEventBusProvider(SingletonCImpl impl) { return impl.scopedProvider38; }
    public static Provider getFiltersDataSource(SingletonCImpl impl) { return impl.scopedProvider58; }
    public static Provider getFiltersDataSourceProvider(SingletonCImpl impl) { return impl.scopedProvider58; }
    public static Provider getGcmManager(SingletonCImpl impl) { return impl.scopedProvider55; }
    public static Provider getGcmManagerProvider(SingletonCImpl impl) { return impl.scopedProvider55; }
    public static Provider getGetAccountGroups(SingletonCImpl impl) { return impl.scopedProvider62; }
    public static Provider getGetConfigurationProvider(SingletonCImpl impl) { return impl.scopedProvider17; }
    public static Provider getGetPaywall(SingletonCImpl impl) { return impl.scopedProvider1; }
    public static Provider getGroupsRepository(SingletonCImpl impl) { return impl.scopedProvider21; }
    public static Provider getGson(SingletonCImpl impl) { return impl.scopedProvider10; }
    public static Provider getGsonProvider(SingletonCImpl impl) { return impl.scopedProvider10; }
    public static Provider getHashtagsRepository(SingletonCImpl impl) { return impl.hashtagsRepositoryProvider; }
    public static Provider getHeptic(SingletonCImpl impl) { return impl.scopedProvider37; }
    public static Provider getIsPremiumApp(SingletonCImpl impl) { return impl.reusableProvider15; }
    public static Provider getIsPremiumAppProvider(SingletonCImpl impl) { return impl.reusableProvider15; }
    public static Provider getLocalDataStorageProvider(SingletonCImpl impl) { return impl.scopedProvider54; }
    public static Provider getLogOut(SingletonCImpl impl) { return impl.reusableProvider70; }
    public static Provider getLoginDataVault(SingletonCImpl impl) { return impl.scopedProvider5; }
    public static Provider getLoginDataVaultProvider(SingletonCImpl impl) { return impl.scopedProvider5; }
    public static Provider getMusicRepository(SingletonCImpl impl) { return impl.scopedProvider63; }
    public static Provider getNetwork(SingletonCImpl impl) { return impl.networkProvider; }
    public static Provider getObserveUpdatesChannel(SingletonCImpl impl) { return impl.scopedProvider51; }
    public static Provider getObserveUserNotificationsProvider(SingletonCImpl impl) { return impl.scopedProvider50; }
    public static Provider getOkHttpClient(SingletonCImpl impl) { return impl.scopedProvider4; }
    public static Provider getOkHttpClientProvider(SingletonCImpl impl) { return impl.scopedProvider4; }
    public static Provider getPaywallProvider(SingletonCImpl impl) { return impl.scopedProvider1; }
    public static Provider getPostUploadedRepository(SingletonCImpl impl) { return impl.scopedProvider68; }
    public static Provider getPostsV2Cache(SingletonCImpl impl) { return impl.scopedProvider45; }
    public static Provider getPushNotificationsRepository(SingletonCImpl impl) { return impl.pushNotificationsRepositoryProvider; }
    public static Provider getSensorOrientationCheckerProvider(SingletonCImpl impl) { return impl.scopedProvider57; }
    public static Provider getServerUrl(SingletonCImpl impl) { return impl.scopedProvider3; }
    public static Provider getSessionObserverProvider(SingletonCImpl impl) { return impl.scopedProvider9; }
    public static Provider getSettingsRepository(SingletonCImpl impl) { return impl.scopedProvider67; }
    public static Provider getShareHelper(SingletonCImpl impl) { return impl.scopedProvider60; }
    public static Provider getStartupRepository(SingletonCImpl impl) { return impl.scopedProvider30; }
    public static Provider getStartupRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider30; }
    /**
     * Same holder as getServerUrl. The String injected as the string value into ArticleFragment,
     * UserSettingsFragment and OnBoardingWalkthroughFragment is therefore the server URL.
     */
    public static Provider getStringValue(SingletonCImpl impl) { return impl.scopedProvider3; }
    public static Provider getSubscriptionRepository(SingletonCImpl impl) { return impl.scopedProvider19; }
    public static Provider getSubscriptionRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider19; }
    public static Provider getToastHelperProvider(SingletonCImpl impl) { return impl.scopedProvider59; }
    public static Provider getUrlNavAction(SingletonCImpl impl) { return impl.scopedProvider48; }
    public static Provider getUrlNavActionProvider(SingletonCImpl impl) { return impl.scopedProvider48; }
    public static Provider groupMapperProvider(SingletonCImpl impl) { return impl.reusableProvider28; }
    public static Provider groupsRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider21; }
    public static Provider gsonBuilderProvider(SingletonCImpl impl) { return impl.scopedProvider8; }
    public static Provider gsonProvider(SingletonCImpl impl) { return impl.scopedProvider10; }
    public static Provider imageFromApiMapperProvider(SingletonCImpl impl) { return impl.reusableProvider24; }
    public static Provider imageVersionMapperProvider(SingletonCImpl impl) { return impl.reusableProvider25; }
    public static Provider isPremiumAppProvider(SingletonCImpl impl) { return impl.reusableProvider15; }
    public static Provider localDataStorageProvider(SingletonCImpl impl) { return impl.scopedProvider54; }
    public static Provider loginDataVaultProvider(SingletonCImpl impl) { return impl.scopedProvider5; }
    public static Provider observeUpdatesChannelProvider(SingletonCImpl impl) { return impl.scopedProvider51; }
    public static Provider planMapperProvider(SingletonCImpl impl) { return impl.reusableProvider14; }
    public static Provider postUploadedRepository(SingletonCImpl impl) { return impl.scopedProvider68; }
    public static Provider serverUrlProvider(SingletonCImpl impl) { return impl.scopedProvider3; }
    public static Provider startupRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider30; }
    public static Provider subscriptionRepositoryProvider(SingletonCImpl impl) { return impl.scopedProvider19; }

    /**
     * Module and factory accessors. Module accessors return the stored instance, while factory
     * accessors call an instance method and so build a new object per call.
     */
    public static ApiModule apiModule(SingletonCImpl impl) { return impl.apiModule; }
    public static ApplicationContextModule applicationContextModule(SingletonCImpl impl) { return impl.applicationContextModule; }
    public static ConfigurationModule configurationModuleProvider(SingletonCImpl impl) { return impl.configurationModule; }
    public static AccountConverter getAccountConverter(SingletonCImpl impl) { return impl.accountConverter(); }
    public static GetAccountGroups.Module getAccountGroupsModuleProvider(SingletonCImpl impl) { return impl.accountGroupsModule; }
    public static AccountStoreProxyImpl getAccountStoreProxy(SingletonCImpl impl) { return impl.accountStoreProxyImpl(); }
    public static AnalyticsDbHelper getAnalyticsDbHelper(SingletonCImpl impl) { return impl.newAnalyticsDbHelper(); }
    public static AppFeatures getAppFeatures(SingletonCImpl impl) { return impl.appFeatures(); }
    public static AppRegistration getAppRegistration(SingletonCImpl impl) { return impl.appRegistration(); }
    public static AppSections getAppSections(SingletonCImpl impl) { return impl.appSections(); }
    public static ApplicationContextModule getApplicationContext(SingletonCImpl impl) { return impl.applicationContextModule; }
    public static ApplicationContextModule getApplicationContextModule(SingletonCImpl impl) { return impl.applicationContextModule; }
    /**
     * Returns a new GetRequiredSubscription. ArchiveItemMapper (view-model id 1) takes it as its
     * third argument.
     */
    public static GetRequiredSubscription getArchiveItemMapperDependency(SingletonCImpl impl) { return impl.newGetRequiredSubscription(); }
    public static AuthHeadersProvider getAuthHeadersProvider(SingletonCImpl impl) { return impl.getAuthHeadersProvider(); }
    public static BundledJsonFactoryImpl getBundledJsonFactory(SingletonCImpl impl) { return impl.newBundledJsonFactory(); }
    public static CommentsRepositoryV2 getCommentsRepository(SingletonCImpl impl) { return impl.commentsRepositoryV2(); }
    public static ConversationsConverter getConversationsConverter(SingletonCImpl impl) { return impl.conversationsConverter(); }
    public static FilterSource.Mapper getFilterSourceMapper(SingletonCImpl impl) { return impl.filterSourceMapper(); }
    public static FriendRequestsConverter getFriendRequestsConverter(SingletonCImpl impl) { return impl.newFriendRequestsConverter(); }
    public static GcmRepository getGcmRepository(SingletonCImpl impl) { return impl.gcmRepository(); }
    public static GetOnBoardingState getGetOnBoardingState(SingletonCImpl impl) { return impl.onBoardingState(); }
    public static GetPaywallNetwork getGetPaywallNetwork(SingletonCImpl impl) { return impl.newGetPaywallNetwork(); }
    public static GetRequiredSubscription getGetRequiredSubscription(SingletonCImpl impl) { return impl.newGetRequiredSubscription(); }
    public static GroupConverter getGroupConverter(SingletonCImpl impl) { return impl.groupConverter(); }
    public static HepticImpl getHepticImpl(SingletonCImpl impl) { return impl.hepticImpl(); }
    public static Installation getInstallation(SingletonCImpl impl) { return impl.installation(); }
    public static LicenseFileProviderImpl getLicenseFileProvider(SingletonCImpl impl) { return impl.licenseFileProviderImpl(); }
    public static LoadAvatarModule.Impl getLoadAvatar(SingletonCImpl impl) { return impl.loadAvatarModuleImpl(); }
    public static LogOutOnAccountDelete getLogOutOnAccountDelete(SingletonCImpl impl) { return impl.logOutOnAccountDelete(); }
    public static MembersConverter getMembersConverter(SingletonCImpl impl) { return impl.membersConverter(); }
    public static MembersRepository getMembersRepository(SingletonCImpl impl) { return impl.membersRepository(); }
    public static MentionsRepositoryImpl getMentionsRepository(SingletonCImpl impl) { return impl.mentionsRepositoryImpl(); }
    public static MusicConverters getMusicConverters(SingletonCImpl impl) { return impl.musicConverters(); }
    public static NetworkGetAccountGroups getNetworkGetAccountGroups(SingletonCImpl impl) { return impl.newAccountGroups(); }
    public static NetworkGetConfiguration getNetworkGetConfiguration(SingletonCImpl impl) { return impl.newConfiguration(); }
    public static ObserveLiveStreamStatusImpl getObserveLiveStreamStatus(SingletonCImpl impl) { return impl.observeLiveStreamStatusImpl(); }
    public static OkHttpClientFactory getOkHttpClientFactory(SingletonCImpl impl) { return impl.okHttpClientFactory(); }
    public static OpenUrlAction getOpenUrlAction(SingletonCImpl impl) { return impl.openUrlAction(); }
    public static GetPaywallModule getPaywallModuleProvider(SingletonCImpl impl) { return impl.getPaywallModule; }
    /**
     * getPostOnWallSettings, getPostOnWallSource and getPostOnWallTracker return a new
     * NetworkBatchFileUpload, OnPostCreateImpl and UploadFile.Factory, which PostOnWallViewModel
     * receives in those argument slots.
     */
    public static NetworkBatchFileUpload getPostOnWallSettings(SingletonCImpl impl) { return impl.networkBatchFileUpload(); }
    public static OnPostCreateImpl getPostOnWallSource(SingletonCImpl impl) { return impl.onPostCreateImpl(); }
    public static UploadFile.Factory getPostOnWallTracker(SingletonCImpl impl) { return impl.uploadFileFactory(); }
    public static PostsConverter getPostsConverter(SingletonCImpl impl) { return impl.postsConverter(); }
    /**
     * Two names, one method: both build a new PostsRepositoryV2.
     */
    public static PostsRepositoryV2 getPostsRepository(SingletonCImpl impl) { return impl.postsRepositoryV2(); }
    public static PostsRepositoryV2 getPostsRepositoryV2(SingletonCImpl impl) { return impl.postsRepositoryV2(); }
    public static PubNubClientImpl getPubNubClient(SingletonCImpl impl) { return impl.newPubNubClient(); }
    public static RedirectHeadRequest getRedirectHeadRequest(SingletonCImpl impl) { return impl.newRedirectHeadRequest(); }
    /**
     * A new VerifyPurchase for activity case 1's RestoreOwnedSubscriptionsImpl.
     */
    public static VerifyPurchase getRestoreOwnedSubscriptionsDependency(SingletonCImpl impl) { return impl.verifyPurchase(); }
    public static Retrofit getRetrofit(SingletonCImpl impl) { return impl.retrofit(); }
    public static SendBatchEventsRxWorker.Factory getSendBatchEventsRxWorkerFactory(SingletonCImpl impl) { return impl.sendBatchEventsRxWorkerFactory(); }
    public static StickersConverter getStickersConverter(SingletonCImpl impl) { return impl.stickersConverter(); }
    public static UserNotificationsMapper getUserNotificationsMapper(SingletonCImpl impl) { return impl.userNotificationsMapper(); }
    public static VerifyPurchase getVerifyPurchase(SingletonCImpl impl) { return impl.verifyPurchase(); }
    public static VerifyPurchaseJob getVerifyPurchaseJob(SingletonCImpl impl) { return impl.verifyPurchaseJob(); }
    public static VersionNameModule getVersionNameModule(SingletonCImpl impl) { return impl.versionNameModule; }
  }

    /**
     * Component for one Service. It adds a per-service RxNetwork and injects
     * FolderPlaybackService; everything else comes from the singleton through its static
     * accessors.
     */
    public static final class ServiceCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ServiceC {

        public final SingletonCImpl singletonImpl;

        public final ServiceCImpl serviceCImpl = this;

        /**
         * SingleCheck over id 0. The three media-item helpers created during one injection share
         * one RxNetwork, and a later injection on the same component reuses it too.
         */
        public Provider rxNetworkProvider;

        /**
         * Stores the parent before initialize(), because the providers created there capture the
         * singleton reference.
         */
        public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            singletonImpl = singletonCImpl;
            initialize(serviceParam);
        }

        @Override
        public void inject(FolderPlaybackService folderPlaybackService) {
            injectFolderPlaybackService(folderPlaybackService);
        }

        /**
         * Only id 0 exists: it builds RxNetwork from the Application. Any other id throws
         * AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonImpl;

            public final ServiceCImpl serviceCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int idParam) {
                singletonImpl = singletonCImpl;
                this.serviceCImpl = serviceCImpl;
                id = idParam;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.applicationContextModule(singletonImpl)));

                    default:
                        throw new AssertionError(id);
                }
            }
        }

        public final void initialize(final Service serviceParam) {
            this.rxNetworkProvider = SingleCheck.provider(new SwitchingProvider<RxNetwork>(singletonImpl, serviceCImpl, 0));
        }

        /**
         * A new session callback and a new session activity per injection, set in that order.
         */
        public final FolderPlaybackService injectFolderPlaybackService(FolderPlaybackService instance) {
            FolderPlaybackService_MembersInjector.injectSessionCallback(instance, createSessionCallback());
            FolderPlaybackService_MembersInjector.injectSessionActivity(instance, new FolderPlayerSessionActivityImpl());
            return instance;
        }

        public final GetAlbumMediaItems createAlbumMediaItems() {
            return new GetAlbumMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRetrofit(singletonImpl));
        }

        public final GetFolderMediaItems createFolderMediaItems() {
            return new GetFolderMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRetrofit(singletonImpl), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonImpl).get(), SingletonCImpl.getGetRequiredSubscription(singletonImpl));
        }

        public final PrepareMediaItems createPrepareMediaItems() {
            // Uses a new RedirectHeadRequest, which reads the scoped login vault and server URL.
            return new PrepareMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRedirectHeadRequest(singletonImpl));
        }

        /**
         * Arguments in order: prepare, album, folder. Each helper is new, but all three read the
         * same cached RxNetwork; the folder helper also gets the shared GetPaywall and a new
         * GetRequiredSubscription.
         */
        public final ApiMediaLibrarySessionCallback createSessionCallback() {
            return new ApiMediaLibrarySessionCallback(createPrepareMediaItems(), createAlbumMediaItems(), createFolderMediaItems());
        }
    }

    /**
     * Component whose only binding is the ActivityRetainedLifecycle. It creates ActivityCBuilders
     * that link back to it and to the singleton.
     */
    public static final class ActivityRetainedCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC {
        public Provider activityRetainedLifecycleProvider;
        public final ActivityRetainedCImpl activityRetainedCImpl = this;
        public final SingletonCImpl singletonCImpl;

        // Access constructor; the marker argument is always ignored.
        public ActivityRetainedCImpl(SingletonCImpl impl, EmptyBaseM2 emptyBaseM2) {
            this(impl);
        }

        /**
         * Stores the parent before initialize(), since the lifecycle provider captures it.
         */
        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        /**
         * DoubleCheck ensures every caller of this component gets the same lifecycle object.
         */
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // The null fills the access-marker slot. The activity builder carries this retained
            // component to each ActivityCImpl it builds.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, null);
        }

        public final void initialize() {
            // DoubleCheck memoizes the value with locking. All callers of get() on this component
            // get one instance, even across threads.
            activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
        }

        /**
         * Single-binding provider: caseIndex 0 returns the lifecycle from Hilt's LifecycleModule,
         * and any other value throws AssertionError.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final int caseIndex;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int caseIndex) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.caseIndex = caseIndex;
            }

            @Override
            public T get() {
                if (caseIndex != 0) {
                    throw new AssertionError(caseIndex);
                }
                return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
         }
    }

    /**
     * Component created for view models. It holds one raw provider per view model, keyed by class
     * name in getHiltViewModelMap(), plus SingleCheck holders for helpers that several view models
     * built by the same component share. For example, one ProcessPurchaseImpl sits behind both
     * billing purchase items.
     */
    public static final class ViewModelCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewModelC {
        public Provider liveStreamDependencySource;
        public Provider liveStreamDependency;
        public Provider liveStreamViewModel;
        public Provider membersListViewModel;
        public Provider notificationCentreInnerDependency;
        public Provider notificationCentreDependency;
        public Provider notificationCentreFragmentVM;
        public Provider notificationSettingsViewModel;
        public Provider onBoardingAccountViewModel;
        public Provider onBoardingNavViewModel;
        public Provider paywallPrimaryDependency;
        public Provider paywallSecondaryDependency;
        public Provider paywallTertiaryDependency;
        public Provider paywallViewModel;
        public Provider planCardItemViewModel;
        public Provider planListItemDependency;
        public Provider planListItemViewModel;
        public Provider postOnWallViewModel;
        public Provider postVideoPlayerViewModel;
        public Provider restoreSubscriptionsDependency;
        public Provider restoreSubscriptionsAction;
        public Provider ssoViewModel;
        public Provider searchArticlesViewModel;
        public Provider searchFragmentVM;
        public Provider searchMembersViewModel;
        public Provider termsPolicyViewModel;
        public Provider textSwitchDialogFragment;
        public Provider viewerCountMonitor;
        public Provider archiveImageMapper;
        public Provider archiveMetadataMapper;
        public Provider archiveItemMapper;
        public Provider archiveViewModel;
        public Provider artistBroadcastActivityVM;
        public Provider buyInAppProductStateViewModel;
        public Provider planListItemMapper;
        public Provider paywallErrorMapper;
        public Provider processPurchase;
        public Provider rxNetwork;
        public Provider buyInAppProductDependency;
        public Provider buyInAppProductViewModel;
        public Provider chatViewModel;
        public Provider courseDetailsViewModel;
        public Provider courseListViewModel;
        public Provider deepLinkBannerViewModel;
        public Provider filtersActivityVM;
        public Provider giphyViewModel;
        public Provider lessonDetailsViewModel;
        public Provider licensesListFragmentViewModel;
        public Provider linkPreviewControllerViewModel;
        public Provider liveStreamBannerViewModel;

        /**
         * Self-reference passed to every SwitchingProvider, so the cases can call back into the
         * create methods.
         *
         * Points at this instance so nested SwitchingProviders and the static accessors can reach
         * this component's bindings.
         */
        public final ViewModelCImpl viewModelCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
                /**
                 * Handle supplied by the builder. Every case that takes a SavedStateHandle
                 * receives this same object through getSavedStateHandle(impl).
                 */
                public final SavedStateHandle savedStateHandle;

        // Access constructor; the marker argument is always ignored.
        public ViewModelCImpl(SingletonCImpl impl, ActivityRetainedCImpl impl1, SavedStateHandle handle, ViewModelLifecycle lifecycle, EmptyBaseW emptyBaseW) {
            this(impl, impl1, handle, lifecycle);
        }

        /**
         * Stores parents and the handle, then wires providers. The lifecycle argument is passed on
         * to initialize() but not kept in a field.
         */
        public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle lifecycle) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, lifecycle);
        }

        /**
         * Static accessors that the switch cases use. They call the create methods, so each call
         * builds a new use-case object.
         */
        public static GetLesson getLesson(ViewModelCImpl impl) { return impl.createGetLesson(); }
        public static GetLessons getLessons(ViewModelCImpl impl) { return impl.createGetLessons(); }
        public static GetLinkPreview getLinkPreview(ViewModelCImpl impl) { return impl.createGetLinkPreview(); }
        public static GetLiveStreamRequiredSubscription getLiveStreamRequiredSubscription(ViewModelCImpl impl) { return impl.createGetLiveStreamRequiredSubscription(); }
        public static GiphyRepository getGiphyRepository(ViewModelCImpl impl) { return impl.createGiphyRepository(); }
        public static LegacySendEvent getLegacySendEvent(ViewModelCImpl impl) { return impl.createLegacySendEvent(); }
        public static OpenidConnect getOpenidConnect(ViewModelCImpl impl) { return impl.createOpenidConnect(); }
        public static OpenidRequestFactory getOpenidRequestFactory(ViewModelCImpl impl) { return impl.createOpenidRequestFactory(); }
        public static PostsRepository getPostsRepository(ViewModelCImpl impl) { return impl.createPostsRepository(); }
        public static ReportLegalDocuments getReportLegalDocuments(ViewModelCImpl impl) { return impl.createReportLegalDocuments(); }
        public static RestartCourse getRestartCourse(ViewModelCImpl impl) { return impl.createRestartCourse(); }
        public static ToggleCourseEnrollment getToggleCourseEnrollment(ViewModelCImpl impl) { return impl.createToggleCourseEnrollment(); }
        public static ToggleLessonCompletion getToggleLessonCompletion(ViewModelCImpl impl) { return impl.createToggleLessonCompletion(); }
        public static UpdateCurrentLesson getUpdateCurrentLesson(ViewModelCImpl impl) { return impl.createUpdateCurrentLesson(); }
        public static UpdateViewerCount getUpdateViewerCount(ViewModelCImpl impl) { return impl.createUpdateViewerCount(); }
        public static VideoRepository getVideoRepository(ViewModelCImpl impl) { return impl.createVideoRepository(); }

        /**
         * Provider accessors that return SingleCheck holders. Field names follow their users
         * rather than the type built: liveStreamDependency, for example, wraps id 21, a
         * RestoreOwnedSubscriptionsImpl.
         */
        public static Provider getLiveStreamDependency(ViewModelCImpl impl) { return impl.liveStreamDependency; }
        public static Provider getNotificationCentreInnerDependency(ViewModelCImpl impl) { return impl.notificationCentreInnerDependency; }
        public static Provider getNotificationCentreDependency(ViewModelCImpl impl) { return impl.notificationCentreDependency; }
        public static Provider getArchiveImageMapper(ViewModelCImpl impl) { return impl.archiveImageMapper; }
        public static Provider getArchiveMetadataMapper(ViewModelCImpl impl) { return impl.archiveMetadataMapper; }
        public static Provider getPaywallErrorMapper(ViewModelCImpl impl) { return impl.paywallErrorMapper; }
        public static Provider getBuyInAppProductDependency(ViewModelCImpl impl) { return impl.buyInAppProductDependency; }
        public static Provider getPaywallPrimaryDependency(ViewModelCImpl impl) { return impl.paywallPrimaryDependency; }
        public static Provider getPaywallSecondaryDependency(ViewModelCImpl impl) { return impl.paywallSecondaryDependency; }
        public static Provider getPlanListItemDependency(ViewModelCImpl impl) { return impl.planListItemDependency; }
        public static Provider getRestoreSubscriptionsDependency(ViewModelCImpl impl) { return impl.restoreSubscriptionsDependency; }
        public static Provider getRxNetwork(ViewModelCImpl impl) { return impl.rxNetwork; }
        public static Provider getPaywallTertiaryDependency(ViewModelCImpl impl) { return impl.paywallTertiaryDependency; }
        public static SavedStateHandle getSavedStateHandle(ViewModelCImpl impl) { return impl.savedStateHandle; }

        /**
         * More create-method accessors; each call yields a new repository or use case.
         */
        public static ArchiveRepository getArchiveRepository(ViewModelCImpl impl) { return impl.createArchiveRepository(); }
        public static ArchiveSearchRepository getArchiveSearchRepository(ViewModelCImpl impl) { return impl.createArchiveSearchRepository(); }
        public static BroadcastPlayerFactory getBroadcastPlayerFactory(ViewModelCImpl impl) { return impl.createBroadcastPlayerFactory(); }
        public static CompleteLesson getCompleteLesson(ViewModelCImpl impl) { return impl.createCompleteLesson(); }
        public static CreatePost getCreatePost(ViewModelCImpl impl) { return impl.createCreatePost(); }
        public static EditPost getEditPost(ViewModelCImpl impl) { return impl.createEditPost(); }
        public static FetchLiveStreamUrl getFetchLiveStreamUrl(ViewModelCImpl impl) { return impl.createFetchLiveStreamUrl(); }
        public static GetCourse getGetCourse(ViewModelCImpl impl) { return impl.createGetCourse(); }
        public static GetCourseMembers getGetCourseMembers(ViewModelCImpl impl) { return impl.createGetCourseMembers(); }
        public static GetCourses getGetCourses(ViewModelCImpl impl) { return impl.createGetCourses(); }
        public static GetDependenciesReport getGetDependenciesReport(ViewModelCImpl impl) { return impl.createGetDependenciesReport(); }

        /**
         * Accessors for the memoized providers, named after the binding each one serves (the case
         * its SwitchingProvider was built with).
         */
        public static Provider getActivitiesConverterProvider(ViewModelCImpl impl) { return impl.notificationCentreInnerDependency; }
        public static Provider getActivitiesRepositoryProvider(ViewModelCImpl impl) { return impl.notificationCentreDependency; }
        public static Provider getArchiveImageMapperProvider(ViewModelCImpl impl) { return impl.archiveImageMapper; }
        public static Provider getArchiveMetadataMapperProvider(ViewModelCImpl impl) { return impl.archiveMetadataMapper; }
        /**
         * paywallErrorMapper wraps id 7, so this accessor yields the NetworkGetInAppProducts
         * cached for this component.
         */
        public static Provider getGetInAppProductsProvider(ViewModelCImpl impl) { return impl.paywallErrorMapper; }
        /**
         * restoreSubscriptionsDependency wraps id 39, the cached PaywallErrorMapper.
         */
        public static Provider getPaywallErrorMapperProvider(ViewModelCImpl impl) { return impl.restoreSubscriptionsDependency; }
        public static Provider getPaywallUiEntityMapperProvider(ViewModelCImpl impl) { return impl.paywallSecondaryDependency; }
        public static Provider getPlanListItemMapperProvider(ViewModelCImpl impl) { return impl.planListItemDependency; }
        /**
         * rxNetwork wraps id 9: the ProcessPurchaseImpl shared by both purchase items (ids 8 and
         * 30).
         */
        public static Provider getProcessPurchaseProvider(ViewModelCImpl impl) { return impl.rxNetwork; }
        public static Provider getPurchaseInAppItemProvider(ViewModelCImpl impl) { return impl.buyInAppProductDependency; }
        public static Provider getPurchaseItemProvider(ViewModelCImpl impl) { return impl.paywallPrimaryDependency; }
        public static Provider getRestoreOwnedSubscriptionsProvider(ViewModelCImpl impl) { return impl.liveStreamDependency; }
        /**
         * paywallTertiaryDependency wraps id 32, this component's RxNetwork.
         */
        public static Provider getRxNetworkProvider(ViewModelCImpl impl) { return impl.paywallTertiaryDependency; }

        /**
         * Alias accessors. Each calls the same create method as an accessor above, so each returns
         * a new object.
         */
        public static GetDependenciesReport getLicenses(ViewModelCImpl impl) { return impl.createGetDependenciesReport(); }
        public static FetchLiveStreamUrl getLiveStreamFetcher(ViewModelCImpl impl) { return impl.createFetchLiveStreamUrl(); }
        public static GetLiveStreamRequiredSubscription getLiveStreamInfo(ViewModelCImpl impl) { return impl.createGetLiveStreamRequiredSubscription(); }
        public static PostsRepository getPostsRepositoryInstance(ViewModelCImpl impl) { return impl.createPostsRepository(); }
        public static LegacySendEvent getVideoPlaybackReporter(ViewModelCImpl impl) { return impl.createLegacySendEvent(); }

        /**
         * Uses the singleton's scoped OkHttpClient (id 4) directly, alongside a retrofit() call.
         */
        public final VideoRepository.ApiFactory createVideoRepositoryApiFactory() {
            return new VideoRepository.ApiFactory(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (OkHttpClient) SingletonCImpl.getOkHttpClientProvider(singletonCImpl).get());
        }

        /**
         * Reads the component's cached ArchiveItemMapper (id 1). Its first construction resolves
         * ids 2 and 3 before returning.
         */
        public final ArchiveRepository createArchiveRepository() {
            return new ArchiveRepository(
                    ApplicationContextModule_ProvideApplicationFactory.provideApplication(
                            SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (ArchiveItemMapper) archiveItemMapper.get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get());
        }

        /**
         * Shares the cached ArchiveItemMapper with createArchiveRepository(), so both archive
         * repositories map items with one mapper.
         */
        public final ArchiveSearchRepository createArchiveSearchRepository() {
            return new ArchiveSearchRepository(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (ArchiveItemMapper) archiveItemMapper.get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get());
        }

        public final BroadcastPlayerFactory createBroadcastPlayerFactory() {
            return new BroadcastPlayerFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        public final CheckRedirectUri createCheckRedirectUri() {
            return new CheckRedirectUri(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        public final CompleteLesson createCompleteLesson() {
            return new CompleteLesson(SingletonCImpl.getRetrofit(singletonCImpl), createGetLesson());
        }

        public final CreatePost createCreatePost() {
            return new CreatePost(SingletonCImpl.getRetrofit(singletonCImpl), new ModifyPostBody.Mapper());
        }

        public final EditPost createEditPost() {
            return new EditPost(SingletonCImpl.getRetrofit(singletonCImpl), new ModifyPostBody.Mapper());
        }

        public final FetchLiveStreamUrl createFetchLiveStreamUrl() {
            return new FetchLiveStreamUrl(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * A new GetCourse per call with its own CourseDto mapper chain. GetLessons and
         * ToggleCourseEnrollment also call this method, so CourseDetailsViewModel ends up holding
         * three separate GetCourse objects.
         */
        public final GetCourse createGetCourse() {
            return new GetCourse(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    createCourseDtoMapper(),
                    (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactoryProvider(singletonCImpl).get());
        }

        // View model providers keyed by the view model's class name.
        @Override
        public Map getHiltViewModelMap() {
            // There are 33 entries, matching the expected size given to the builder, and
            // buildOrThrow throws IllegalArgumentException on a duplicate key. Keys must equal the
            // binary class names, with $ for nested classes such as DeepLinkBanner$ViewModel.
            // Values are unwrapped providers, so each get() builds a fresh view model.
            return LazyClassKeyMap.of(ImmutableMap.<String, Provider>builderWithExpectedSize(33)
                    .put("uk.co.valroro.feature.archive.ui.ArchiveViewModel", archiveViewModel)
                    .put("uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM", artistBroadcastActivityVM)
                    .put("uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment$StateViewModel", buyInAppProductStateViewModel)
                    .put("uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel", buyInAppProductViewModel)
                    .put("uk.co.valroro.domain.livechat.ChatViewModel", chatViewModel)
                    .put("uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel", courseDetailsViewModel)
                    .put("uk.co.valroro.feature.lms.ui.courses.CourseListViewModel", courseListViewModel)
                    .put("uk.co.valroro.gcm.DeepLinkBanner$ViewModel", deepLinkBannerViewModel)
                    .put("uk.co.valroro.domain.members.filters.FiltersActivityVM", filtersActivityVM)
                    .put("uk.co.valroro.feature.gif.ui.GiphyViewModel", giphyViewModel)
                    .put("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel", lessonDetailsViewModel)
                    .put("uk.co.valroro.feature.licenses.ui.LicensesListFragment$ViewModel", licensesListFragmentViewModel)
                    .put("uk.co.valroro.feature.preview.ui.LinkPreviewController$PreviewViewModel", linkPreviewControllerViewModel)
                    .put("uk.co.valroro.domain.livechat.LiveStreamBanner$ViewModel", liveStreamBannerViewModel)
                    .put("uk.co.valroro.domain.livechat.LiveStreamViewModel", liveStreamViewModel)
                    .put("uk.co.valroro.feature.lms.ui.members.MembersListViewModel", membersListViewModel)
                    .put("uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM", notificationCentreFragmentVM)
                    .put("uk.co.valroro.domain.settings.NotificationSettingsViewModel", notificationSettingsViewModel)
                    .put("uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment$OnBoardingAccountViewModel", onBoardingAccountViewModel)
                    .put("uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation$OnBoardingNavViewModel", onBoardingNavViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PaywallViewModel", paywallViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel", planCardItemViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PlanListItemViewModel", planListItemViewModel)
                    .put("uk.co.valroro.feature.post.ui.PostOnWallViewModel", postOnWallViewModel)
                    .put("uk.co.valroro.domain.video.PostVideoPlayerViewModel", postVideoPlayerViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction$ViewModel", restoreSubscriptionsAction)
                    .put("uk.co.valroro.feature.sso.SSOViewModel", ssoViewModel)
                    .put("uk.co.valroro.domain.search.SearchArticlesViewModel", searchArticlesViewModel)
                    .put("uk.co.valroro.domain.search.SearchFragmentVM", searchFragmentVM)
                    .put("uk.co.valroro.domain.search.SearchMembersViewModel", searchMembersViewModel)
                    .put("uk.co.valroro.feature.policy.ui.TermsPolicyViewModel", termsPolicyViewModel)
                    .put("uk.co.valroro.lib.dialog.TextSwitchDialogFragment$DialogViewModel", textSwitchDialogFragment)
                    .put("uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor$ViewModel", viewerCountMonitor)
                    .buildOrThrow());
        }

        // No view model here takes assisted injection, so the assisted factory map is empty.
        @Override
        public Map getHiltViewModelAssistedMap() {
            return ImmutableMap.of();
        }

        /**
         * A new GetCourseMembers per call. MembersListViewModel and CourseDetailsViewModel each
         * get one.
         */
        public final GetCourseMembers createGetCourseMembers() {
            return new GetCourseMembers(SingletonCImpl.getRetrofit(singletonCImpl), new MetaDto.Mapper(), new ImageMapper());
        }

        public final GetCourses createGetCourses() {
            return new GetCourses(SingletonCImpl.getRetrofit(singletonCImpl), createCourseDtoMapper());
        }

        /**
         * Wraps a new LicenseFileProviderImpl from the singleton on each call.
         */
        public final GetDependenciesReport createGetDependenciesReport() {
            return new GetDependenciesReport(SingletonCImpl.getLicenseFileProvider(singletonCImpl));
        }

        /**
         * A new GetLesson per call. LessonDetailsViewModel receives three: its own, and one inside
         * each of CompleteLesson and ToggleLessonCompletion.
         */
        public final GetLesson createGetLesson() {
            return new GetLesson(SingletonCImpl.getRetrofit(singletonCImpl), createLessonDtoMapper());
        }

        /**
         * Builds its own GetCourse as well as a lesson mapper.
         */
        public final GetLessons createGetLessons() {
            return new GetLessons(SingletonCImpl.getRetrofit(singletonCImpl), createLessonDtoMapper(), createGetCourse());
        }

        /**
         * A new mapper, PubNub client and Retrofit per call.
         */
        public final GetLinkPreview createGetLinkPreview() {
            return new GetLinkPreview(createLinkPreviewResponseDtoMapper(), SingletonCImpl.getPubNubClient(singletonCImpl), SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Wraps the scoped GetConfiguration. Only createGetLiveStreamRequiredSubscription() uses
         * it.
         */
        public final GetLiveStream createGetLiveStream() {
            return new GetLiveStream((GetConfiguration) SingletonCImpl.getConfigurationProvider(singletonCImpl).get());
        }

        public final GetLiveStreamRequiredSubscription createGetLiveStreamRequiredSubscription() {
            return new GetLiveStreamRequiredSubscription(
                    createGetLiveStream(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                    SingletonCImpl.getGetRequiredSubscription(singletonCImpl));
        }

        /**
         * The Giphy key comes from GiphyKeyModule with the Application, and the module method is
         * called again on every call.
         */
        public final GiphyRepository createGiphyRepository() {
            return new GiphyRepository(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    GiphyKeyModule_GiphyKeyFactory.provideGiphyKey(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.applicationContextModule(singletonCImpl))),
                    new GiphyConverter());
        }

        /**
         * Wires ids 0 to 46. Ids 1, 2, 3, 7, 8, 9, 21, 24, 25, 30, 31, 32, 35 and 39 sit behind
         * SingleCheck; every view model id stays raw. Nothing is resolved here, so wiring order
         * has no effect.
         */
        public final void initialize(SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            archiveImageMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
            archiveMetadataMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
            archiveItemMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
            archiveViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            artistBroadcastActivityVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            buyInAppProductStateViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            // planListItemMapper holds the raw id-7 provider, which builds
            // NetworkGetInAppProducts, and paywallErrorMapper caches it. A get() on
            // planListItemMapper itself bypasses that cache.
            planListItemMapper = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            paywallErrorMapper = SingleCheck.provider(planListItemMapper);
            // Same pairing for id 9: processPurchase is raw, and rxNetwork caches the
            // ProcessPurchaseImpl.
            processPurchase = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            rxNetwork = SingleCheck.provider(processPurchase);
            buyInAppProductDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
            buyInAppProductViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            chatViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            courseDetailsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            courseListViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            deepLinkBannerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            filtersActivityVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            giphyViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            lessonDetailsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            licensesListFragmentViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            linkPreviewControllerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            liveStreamBannerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            // Same pairing for id 21. liveStreamDependency caches the
            // RestoreOwnedSubscriptionsImpl used by LiveStreamViewModel (20) and
            // RestoreSubscriptionsAction.ViewModel (38).
            liveStreamDependencySource = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            liveStreamDependency = SingleCheck.provider(liveStreamDependencySource);
            liveStreamViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            membersListViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            notificationCentreInnerDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25));
            notificationCentreDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24));
            notificationCentreFragmentVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            notificationSettingsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            onBoardingAccountViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            onBoardingNavViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            paywallPrimaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
            paywallSecondaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
            paywallTertiaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
            paywallViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            planCardItemViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
            planListItemDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
            planListItemViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
            postOnWallViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
            postVideoPlayerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
            restoreSubscriptionsDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
            restoreSubscriptionsAction = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
            ssoViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
            searchArticlesViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
            searchFragmentVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
            searchMembersViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
            termsPolicyViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
            textSwitchDialogFragment = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
            viewerCountMonitor = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
        }

        /**
         * A new LegacySendEvent over retrofit(). PostVideoPlayerViewModel receives it as its
         * playback reporter.
         */
        public final LegacySendEvent createLegacySendEvent() {
            return new LegacySendEvent(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Four sub-mappers; only DedicatedGroupDto.Mapper needs the Application.
         */
        public final CourseDto.Mapper createCourseDtoMapper() {
            return new CourseDto.Mapper(
                    new ImageMapper(),
                    new MetaDto.Mapper(),
                    new UserEnrollmentDto.Mapper(),
                    createDedicatedGroupDtoMapper());
        }

        public final DedicatedGroupDto.Mapper createDedicatedGroupDtoMapper() {
            return new DedicatedGroupDto.Mapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        /**
         * A lesson mapper built from new image, meta and enrollment mappers.
         */
        public final LessonDto.Mapper createLessonDtoMapper() {
            return new LessonDto.Mapper(new ImageMapper(), new MetaDto.Mapper(), new UserEnrollmentDto.Mapper());
        }

        /**
         * Shares the singleton Gson (id 10).
         */
        public final LinkPreviewResponseDto.Mapper createLinkPreviewResponseDtoMapper() {
            return new LinkPreviewResponseDto.Mapper((Gson) SingletonCImpl.getGsonProvider(singletonCImpl).get());
        }
        public Provider membersListViewModelProvider;
        public Provider notificationCentreFragmentVMProvider;
        public Provider activitiesRepositoryProvider;
        public Provider activitiesConverterProvider;
        public Provider notificationSettingsViewModelProvider;
        public Provider onBoardingAccountViewModelProvider;
        public Provider onBoardingNavViewModelProvider;
        public Provider paywallViewModelProvider;
        public Provider googleBillingPurchaseItemProvider;
        public Provider paywallUiEntityMapperProvider;
        public Provider rxNetworkProvider;
        public Provider planCardItemViewModelProvider;
        public Provider planListItemViewModelProvider;
        public Provider planListItemMapperProvider;
        public Provider postOnWallViewModelProvider;
        public Provider postVideoPlayerViewModelProvider;
        public Provider restoreSubscriptionsActionViewModelProvider;
        public Provider paywallErrorMapperProvider;
        public Provider ssoViewModelProvider;
        public Provider searchArticlesViewModelProvider;
        public Provider searchFragmentVMProvider;
        public Provider searchMembersViewModelProvider;
        public Provider termsPolicyViewModelProvider;
        public Provider dialogViewModelProvider;
        public Provider viewerCountMonitorViewModelProvider;
        public Provider archiveViewModelProvider;
        public Provider archiveItemMapperProvider;
        public Provider archiveMetadataMapperProvider;
        public Provider archiveImageMapperProvider;
        public Provider artistBroadcastActivityVMProvider;
        public Provider stateViewModelProvider;
        public Provider buyInAppProductViewModelProvider;
        public Provider networkGetInAppProductsProvider;
        public Provider googleBillingPurchaseInAppItemProvider;
        public Provider processPurchaseImplProvider;
        public Provider chatViewModelProvider;
        public Provider courseDetailsViewModelProvider;
        public Provider courseListViewModelProvider;
        public Provider deepLinkBannerViewModelProvider;
        public Provider filtersActivityVMProvider;
        public Provider giphyViewModelProvider;
        public Provider lessonDetailsViewModelProvider;
        public Provider licensesListViewModelProvider;
        public Provider previewViewModelProvider;
        public Provider liveStreamBannerViewModelProvider;
        public Provider liveStreamViewModelProvider;
        public Provider restoreOwnedSubscriptionsImplProvider;

        /**
         * OpenidConnect over the scoped configuration and retrofit().
         */
        public final OpenidConnect createOpenidConnect() {
            return new OpenidConnect((GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                    SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Builds a CheckRedirectUri around the Application and a new
         * FetchAuthServiceConfiguration, alongside the scoped configuration.
         */
        public final OpenidRequestFactory createOpenidRequestFactory() {
            return new OpenidRequestFactory((GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                    createCheckRedirectUri(), new FetchAuthServiceConfiguration());
        }

        /**
         * Same five inputs as FragmentCImpl.createPostsRepository(): new Retrofit and
         * PostsRepositoryV2 objects, the scoped uploaded-posts repository (68) and GetPaywall, and
         * a new PostsConverter.
         */
        public final PostsRepository createPostsRepository() {
            return new PostsRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                    SingletonCImpl.getPostsRepository(singletonCImpl),
                    (PostUploadedRepository) SingletonCImpl.postUploadedRepository(singletonCImpl).get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                    SingletonCImpl.getPostsConverter(singletonCImpl));
        }

        /**
         * ReportLegalDocuments over retrofit() and the scoped configuration; TermsPolicyViewModel
         * gets a new one per build.
         */
        public final ReportLegalDocuments createReportLegalDocuments() {
            return new ReportLegalDocuments(SingletonCImpl.getRetrofit(singletonCImpl),
                    (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get());
        }

        public final RestartCourse createRestartCourse() {
            return new RestartCourse(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        public final ToggleCourseEnrollment createToggleCourseEnrollment() {
            return new ToggleCourseEnrollment(SingletonCImpl.getRetrofit(singletonCImpl),
                    createGetCourse());
        }

        public final ToggleLessonCompletion createToggleLessonCompletion() {
            return new ToggleLessonCompletion(SingletonCImpl.getRetrofit(singletonCImpl),
                    createGetLesson());
        }

        public final UpdateCurrentLesson createUpdateCurrentLesson() {
            return new UpdateCurrentLesson(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        public final UpdateViewerCount createUpdateViewerCount() {
            return new UpdateViewerCount(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Wraps a new ApiFactory, so each video repository carries its own factory.
         */
        public final VideoRepository createVideoRepository() {
            return new VideoRepository(createVideoRepositoryApiFactory());
        }

        /**
         * Builds the binding selected by {@code id}.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ViewModelCImpl viewModelCImpl;
            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Ids 0 to 46. Cases draw on three sources: the singleton's static accessors, this
                // component's SingleCheck holders, and create methods that build fresh use cases.
                switch (id) {
                    // ArchiveViewModel takes a new ArchiveRepository plus the scoped downloader
                    // (69), analytics client (44) and app repository (31).
                    case 0:
                        return (T) new ArchiveViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getArchiveRepository(viewModelCImpl),
                                (ArchiveItemDownloader) SingletonCImpl.getArchiveItemDownloader(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
                    // ArchiveItemMapper takes the metadata mapper (2) and image mapper (3) from
                    // this component's cache. The metadata mapper itself receives the same cached
                    // image mapper.
                    case 1:
                        return (T) new ArchiveItemMapper((ArchiveMetadataMapper) ViewModelCImpl.getArchiveMetadataMapperProvider(viewModelCImpl).get(),
                                (ArchiveImageMapper) ViewModelCImpl.getArchiveImageMapperProvider(viewModelCImpl).get(),
                                SingletonCImpl.getArchiveItemMapperDependency(singletonCImpl));
                    case 2:
                        return (T) new ArchiveMetadataMapper((ArchiveImageMapper) ViewModelCImpl.getArchiveImageMapperProvider(viewModelCImpl).get());
                    case 3:
                        return (T) new ArchiveImageMapper(new ImageMapper());
                    // ArtistBroadcastActivityVM: the handle, the shared AccountRepository and a
                    // new PubNub client.
                    case 4:
                        return (T) new ArtistBroadcastActivityVM(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get(),
                                SingletonCImpl.getPubNubClient(singletonCImpl));
                    case 5:
                        return (T) new BuyInAppProductDialogFragment.StateViewModel();
                    // BuyInAppProductViewModel gets NetworkGetInAppProducts (id 7) and
                    // GoogleBillingPurchaseInAppItem (id 8), both through this component's
                    // SingleCheck holders.
                    case 6:
                        return (T) new BuyInAppProductViewModel((GetInAppProducts) ViewModelCImpl.getGetInAppProductsProvider(viewModelCImpl).get(),
                                (PurchaseInAppItem) ViewModelCImpl.getPurchaseInAppItemProvider(viewModelCImpl).get());
                    case 7:
                        return (T) new NetworkGetInAppProducts(SingletonCImpl.getRetrofit(singletonCImpl),
                                (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get());
                    // In-app purchase item over the billing factory and the cached
                    // ProcessPurchaseImpl (9).
                    case 8:
                        return (T) new GoogleBillingPurchaseInAppItem((BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                (ProcessPurchase) ViewModelCImpl.getProcessPurchaseProvider(viewModelCImpl).get());
                    // ProcessPurchaseImpl with a new VerifyPurchase and a new VerifyPurchaseJob.
                    case 9:
                        return (T) new ProcessPurchaseImpl(SingletonCImpl.getVerifyPurchase(singletonCImpl),
                                SingletonCImpl.getVerifyPurchaseJob(singletonCImpl));
                    // ChatViewModel: a new PubNub client, the shared groups repository and Gson, a
                    // new ChatMessageConverter and retrofit().
                    case 10:
                        return (T) new ChatViewModel(SingletonCImpl.getPubNubClient(singletonCImpl),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                new ChatMessageConverter(), (Gson) SingletonCImpl.getGson(singletonCImpl).get(),
                                SingletonCImpl.getRetrofit(singletonCImpl));
                    // CourseDetailsViewModel also takes the cached in-app purchase item (8), the
                    // same one BuyInAppProductViewModel would get from this component.
                    case 11:
                        return (T) new CourseDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getGetCourse(viewModelCImpl), ViewModelCImpl.getLessons(viewModelCImpl),
                                ViewModelCImpl.getToggleCourseEnrollment(viewModelCImpl), ViewModelCImpl.getRestartCourse(viewModelCImpl),
                                ViewModelCImpl.getGetCourseMembers(viewModelCImpl),
                                (PurchaseInAppItem) ViewModelCImpl.getPurchaseInAppItemProvider(viewModelCImpl).get());
                    case 12:
                        return (T) new CourseListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getGetCourses(viewModelCImpl));
                    // DeepLinkBanner.ViewModel reads four scoped singletons: conversations (42),
                    // settings (67), GcmManager (55) and the push repository (49).
                    case 13:
                        return (T) new DeepLinkBanner.ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get(),
                                (GcmManager) SingletonCImpl.getGcmManager(singletonCImpl).get(),
                                (PushNotificationsRepository) SingletonCImpl.getPushNotificationsRepository(singletonCImpl).get());
                    // FiltersActivityVM uses the one scoped FiltersDataSource that FiltersActivity
                    // also receives.
                    case 14:
                        return (T) new FiltersActivityVM((FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
                    case 15:
                        return (T) new GiphyViewModel(ViewModelCImpl.getGiphyRepository(viewModelCImpl));
                    case 16:
                        return (T) new LessonDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getCompleteLesson(viewModelCImpl), ViewModelCImpl.getToggleLessonCompletion(viewModelCImpl),
                                ViewModelCImpl.getGetCourse(viewModelCImpl), ViewModelCImpl.getLesson(viewModelCImpl),
                                ViewModelCImpl.getUpdateCurrentLesson(viewModelCImpl));
                    case 17:
                        return (T) new LicensesListFragment.ViewModel(ViewModelCImpl.getLicenses(viewModelCImpl));
                    case 18:
                        return (T) new LinkPreviewController.PreviewViewModel(ViewModelCImpl.getLinkPreview(viewModelCImpl));
                    // Takes the scoped GetAccountGroups (62) and a new live-stream status
                    // observer.
                    case 19:
                        return (T) new LiveStreamBanner.ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (GetAccountGroups) SingletonCImpl.getGetAccountGroups(singletonCImpl).get(),
                                SingletonCImpl.getObserveLiveStreamStatus(singletonCImpl));
                    // LiveStreamViewModel takes ten arguments. PlayerDimensions and
                    // BroadcastPlayerFactory are new per build, and RestoreOwnedSubscriptions
                    // comes from the cached id 21.
                    case 20:
                        return (T) new LiveStreamViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get(),
                                ViewModelCImpl.getLiveStreamInfo(viewModelCImpl), ViewModelCImpl.getBroadcastPlayerFactory(viewModelCImpl),
                                new PlayerDimensions(),
                                (RestoreOwnedSubscriptions) ViewModelCImpl.getRestoreOwnedSubscriptionsProvider(viewModelCImpl).get(),
                                ViewModelCImpl.getLiveStreamFetcher(viewModelCImpl),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                SingletonCImpl.getObserveLiveStreamStatus(singletonCImpl));
                    // RestoreOwnedSubscriptionsImpl with a new VerifyPurchase and the cached
                    // billing client factory.
                    case 21:
                        return (T) new RestoreOwnedSubscriptionsImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                SingletonCImpl.getVerifyPurchase(singletonCImpl),
                                (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get());
                    case 22:
                        return (T) new MembersListViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getGetCourseMembers(viewModelCImpl),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    // NotificationCentreFragmentVM reads ActivitiesRepository (24), whose
                    // converter (25) is cached in the same component.
                    case 23:
                        return (T) new NotificationCentreFragmentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (ActivitiesRepository) ViewModelCImpl.getActivitiesRepositoryProvider(viewModelCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepository(singletonCImpl).get());
                    case 24:
                        return (T) new ActivitiesRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                                (ActivitiesConverter) ViewModelCImpl.getActivitiesConverterProvider(viewModelCImpl).get());
                    case 25:
                        return (T) new ActivitiesConverter();
                    case 26:
                        return (T) new NotificationSettingsViewModel((SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    // Both onboarding view models (27, 28) build their own GetOnBoardingState
                    // chain through the singleton.
                    case 27:
                        return (T) new OnBoardingAccountFragment.OnBoardingAccountViewModel(SingletonCImpl.getGetOnBoardingState(singletonCImpl));
                    case 28:
                        return (T) new OnBoardingNavigation.OnBoardingNavViewModel(SingletonCImpl.getGetOnBoardingState(singletonCImpl));
                    // PaywallViewModel: the cached purchase item (30), UI entity mapper (31) and
                    // RxNetwork (32) from this component. MultiTierMode's flag is read once, when
                    // the view model is built.
                    case 29:
                        return (T) new PaywallViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (PurchaseItem) ViewModelCImpl.getPurchaseItemProvider(viewModelCImpl).get(),
                                (PaywallUIEntity.Mapper) ViewModelCImpl.getPaywallUiEntityMapperProvider(viewModelCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumApp(singletonCImpl).get(),
                                (RxNetwork) ViewModelCImpl.getRxNetworkProvider(viewModelCImpl).get(),
                                MultiTierMode.Module.INSTANCE.isEnabled(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 30:
                        return (T) new GoogleBillingPurchaseItem((BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                new BillingFlowParamsFactory(),
                                (ProcessPurchase) ViewModelCImpl.getProcessPurchaseProvider(viewModelCImpl).get());
                    case 31:
                        return (T) new PaywallUIEntity.Mapper();
                    case 32:
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    case 33:
                        return (T) new PlanCardItemViewModel();
                    // PlanListItemViewModel with the cached PlanListItem.Mapper (35).
                    case 34:
                        return (T) new PlanListItemViewModel((PlanListItem.Mapper) ViewModelCImpl.getPlanListItemMapperProvider(viewModelCImpl).get());
                    case 35:
                        return (T) new PlanListItem.Mapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    // PostOnWallViewModel takes eight inputs; OnPostEditImpl and
                    // CreatePostOptions.Factory are created inline.
                    case 36:
                        return (T) new PostOnWallViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getCreatePost(viewModelCImpl), SingletonCImpl.getPostOnWallSource(singletonCImpl),
                                ViewModelCImpl.getEditPost(viewModelCImpl), new OnPostEditImpl(),
                                SingletonCImpl.getPostOnWallSettings(singletonCImpl), SingletonCImpl.getPostOnWallTracker(singletonCImpl),
                                new CreatePostOptions.Factory());
                    // PostVideoPlayerViewModel: the handle plus new video and posts repositories
                    // and a new playback reporter.
                    case 37:
                        return (T) new PostVideoPlayerViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getVideoRepository(viewModelCImpl), ViewModelCImpl.getPostsRepositoryInstance(viewModelCImpl),
                                ViewModelCImpl.getVideoPlaybackReporter(viewModelCImpl));
                    // Shares the cached RestoreOwnedSubscriptionsImpl (21) with
                    // LiveStreamViewModel and takes the cached PaywallErrorMapper (39).
                    case 38:
                        return (T) new RestoreSubscriptionsAction.ViewModel((RestoreOwnedSubscriptions) ViewModelCImpl.getRestoreOwnedSubscriptionsProvider(viewModelCImpl)
                                .get(), (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                (PaywallErrorMapper) ViewModelCImpl.getPaywallErrorMapperProvider(viewModelCImpl).get());
                    case 39:
                        return (T) new PaywallErrorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    // SSOViewModel calls authorizationServiceFactory() on the singleton instance
                    // rather than a static accessor, so a new factory results.
                    case 40:
                        return (T) new SSOViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                                ViewModelCImpl.getOpenidConnect(viewModelCImpl), ViewModelCImpl.getOpenidRequestFactory(viewModelCImpl),
                                (LoginDataVault) SingletonCImpl.getLoginDataVault(singletonCImpl).get(),
                                singletonCImpl.authorizationServiceFactory());
                    case 41:
                        return (T) new SearchArticlesViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getArchiveSearchRepository(viewModelCImpl),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    // SearchFragmentVM takes nine inputs, mixing four shared repositories with new
                    // archive-search and posts repositories.
                    case 42:
                        return (T) new SearchFragmentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get(),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                ViewModelCImpl.getArchiveSearchRepository(viewModelCImpl),
                                SingletonCImpl.getPostsRepository(singletonCImpl),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 43:
                        return (T) new SearchMembersViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    // TermsPolicyViewModel: the handle, the shared account repository, a new
                    // ReportLegalDocuments and the scoped configuration.
                    case 44:
                        return (T) new TermsPolicyViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get(),
                                ViewModelCImpl.getReportLegalDocuments(viewModelCImpl),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get());
                    case 45:
                        return (T) new TextSwitchDialogFragment.DialogViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 46:
                        return (T) new ViewerCountMonitor.ViewModel(ViewModelCImpl.getUpdateViewerCount(viewModelCImpl));
                    // Any id outside 0 to 46 ends here.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

  /**
   * Component for one activity. Its providers cover the register, badge and startup flows and the
   * activity's NavigationHandler and FragmentActivity. It builds the fragment, view and view-model
   * builders that carry it to their children.
   */
  public static final class ActivityCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityC {
    /**
     * Raw id-1 provider; sharedProvider caches the same binding.
     */
    public Provider unscopedSharedProvider;
    /**
     * SingleCheck over id 1: the RestoreOwnedSubscriptionsImpl that RegisterViewModel (0)
     * receives.
     */
    public Provider sharedProvider;
    /**
     * Raw id 0, injected unresolved into the registration and magic-link-code screens, so each
     * get() there builds a new RegisterViewModel.
     */
    public Provider loginFlowProvider;
    /**
     * SingleCheck over id 3: this activity as a FragmentActivity.
     */
    public Provider fragmentActivityProvider;
    /**
     * DoubleCheck over id 2: one NavigationHandler per activity component, shared with its
     * fragments through getNavigationProvider.
     */
    public Provider navigationHandlerProvider;
    public Provider mainFlowPartProvider;
    public Provider mainFlowDependencyProvider;
    /**
     * Raw id 4: MainActivity receives this provider, and each get() builds a new BadgeViewModel.
     */
    public Provider mainFlowProvider;
    /**
     * Raw id 7: StartupActivity receives it, and each get() builds a new StartupViewModel.
     */
    public Provider startupFlowProvider;
    /**
     * DoubleCheck over id 8: one ForceUpgradeDialogFactory per activity.
     */
    public Provider forceUpgradeDialogFactoryProvider;
    public Provider rxNetworkProvider;
            public final ActivityCImpl activityCImpl = this;
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    /**
     * The activity passed to the builder; id 3 converts it to a FragmentActivity through Hilt's
     * ActivityModule.
     */
    public final Activity activity;
    /**
     * A new module per ActivityCBuilder.build(); deepLinkExecutor() passes it to the module
     * factory each time.
     */
    public final DeepLinkExecutor.ActivityModule activityModule;

    public ActivityCImpl(SingletonCImpl impl, ActivityRetainedCImpl impl1, DeepLinkExecutor.ActivityModule module,
        Activity activity, AccessMarker marker) {
      this(impl, impl1, module, activity);
    }

    /**
     * Stores all four references before initialize(), since providers capture this component.
     */
    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        DeepLinkExecutor.ActivityModule activityModule, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
      this.activityModule = activityModule;
      initialize(activityModule, activity);
    }

    public static Activity getActivity(ActivityCImpl impl) {
      return impl.activity;
    }

    public static Provider getNavigationHandlerProvider(ActivityCImpl impl) {
      return impl.navigationHandlerProvider;
    }

    public static Provider getFragmentActivityProvider(ActivityCImpl impl) {
      return impl.fragmentActivityProvider;
    }

    public static ForceUpgradeType.Factory getForceUpgradeTypeFactory(ActivityCImpl impl) {
      return impl.forceUpgradeTypeFactory();
    }

    public static OpenDeepLinkImpl getOpenDeepLink(ActivityCImpl impl) {
      return impl.openDeepLinkImpl();
    }

    public static OpenProfileImpl getOpenProfile(ActivityCImpl impl) {
      return impl.openProfileImpl();
    }

    public static ReportLegalDocuments getReportLegalDocuments(ActivityCImpl impl) {
      return impl.reportLegalDocuments();
    }

    public static Provider getSharedProvider(ActivityCImpl impl) {
      return impl.sharedProvider;
    }

    public static Provider getMainFlowPartProvider(ActivityCImpl impl) {
      return impl.mainFlowPartProvider;
    }

    public static Provider getMainFlowDependencyProvider(ActivityCImpl impl) {
      return impl.mainFlowDependencyProvider;
    }

    // Named after the binding each provider serves: 6, 5, 1 and 2 in the SwitchingProvider below.
    public static Provider getActivitiesConverterProvider(ActivityCImpl impl) {
      return impl.mainFlowPartProvider;
    }

    public static Provider getActivitiesRepositoryProvider(ActivityCImpl impl) {
      return impl.mainFlowDependencyProvider;
    }

    public static Provider getRestoreOwnedSubscriptionsProvider(ActivityCImpl impl) {
      return impl.sharedProvider;
    }

    public static Provider getNavigationProvider(ActivityCImpl impl) {
      return impl.navigationHandlerProvider;
    }

    /**
     * WebViewContainer reads its entry point from the activity; the headers provider itself is an
     * unscoped singleton-graph binding, built new on each call.
     */
    @Override
    public AuthHeadersProvider getAuthHeadersProvider() {
      return SingletonCImpl.getAuthHeadersProvider(singletonCImpl);
    }

    /**
     * A new executor on each call; only the MainActivity injector uses it here. It takes the
     * cached FragmentActivity (3) and the scoped analytics client.
     */
    public final DeepLinkExecutor deepLinkExecutor() {
      return DeepLinkExecutor_ActivityModule_ProvideFactory.provide(activityModule,
          (FragmentActivity) fragmentActivityProvider.get(),
          (AnalyticsClient) SingletonCImpl.getAnalyticsClientProvider(singletonCImpl).get(),
          SingletonCImpl.getRetrofit(singletonCImpl), new DeepLinkArgumentsFactory());
    }

    /**
     * A new CreateLiveStream over retrofit() per call.
     */
    public final CreateLiveStream createLiveStream() {
      return new CreateLiveStream(SingletonCImpl.getRetrofit(singletonCImpl));
    }

    /**
     * A new factory per call, combining a SemanticVersion.Factory built from the version name with
     * the scoped ConfigurationService.
     */
    public final ForceUpgradeType.Factory forceUpgradeTypeFactory() {
      return new ForceUpgradeType.Factory(semanticVersionFactory(),
          (ConfigurationService) SingletonCImpl.getConfigurationServiceProvider(singletonCImpl).get());
    }

    // Keys of every Hilt view model that can be created in this activity.
    public Set viewModelKeys() {
      return ImmutableSet.of(ArchiveViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory.provideKey(),
          BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ChatViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          new String[]{CourseListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey(),
          FiltersActivityVM_HiltModules_KeyModule_ProvideFactory.provide(),
          GiphyViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide(),
          LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MembersListViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory.provide(),
          NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          PaywallViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory.proxyProvide(),
          PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provideKey(),
          RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SSOViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey(),
          SearchFragmentVM_HiltModules_KeyModule_ProvideFactory.provideViewModelKey(),
          SearchMembersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory.provide()});
    }

    // Each SwitchingProvider id selects the binding it creates.
    public final void initialize(DeepLinkExecutor.ActivityModule module, Activity activity) {
      // The assignment inside the call keeps the raw provider in unscopedSharedProvider, while
      // sharedProvider holds the cache.
      sharedProvider = SingleCheck.provider(unscopedSharedProvider =
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      loginFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      fragmentActivityProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      // DoubleCheck builds the handler under a lock, so concurrent first requests still see one
      // NavigationHandler for the activity.
      navigationHandlerProvider = DoubleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      mainFlowPartProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      mainFlowDependencyProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      mainFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4);
      startupFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7);
      forceUpgradeDialogFactoryProvider = DoubleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      rxNetworkProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
    }

    /**
     * Two shared singletons (bandwidth subject 56, orientation checker 57) and three new
     * live-stream use cases, each over retrofit().
     */
    public final ArtistBroadcastActivity2 injectArtistBroadcastActivity2Members(ArtistBroadcastActivity2 activity) {
      ArtistBroadcastActivity2_MembersInjector.injectBandwidthSubject(activity,
          (BandwidthSubject) SingletonCImpl.getBandwidthSubjectProvider(singletonCImpl).get());
      ArtistBroadcastActivity2_MembersInjector.injectSensorOrientationChecker(activity,
          (SensorOrientationChecker) SingletonCImpl.getSensorOrientationCheckerProvider(singletonCImpl).get());
      ArtistBroadcastActivity2_MembersInjector.injectCreateLiveStream(activity, createLiveStream());
      ArtistBroadcastActivity2_MembersInjector.injectUpdateLiveStreamStatus(activity, updateLiveStreamStatus());
      ArtistBroadcastActivity2_MembersInjector.injectStreamGoLive(activity, streamGoLive());
      return activity;
    }

    /**
     * Six members. The flow provider is injected unresolved, so MainActivity decides when a
     * BadgeViewModel is built; the deep link executor and push-notification deep link are new per
     * injection.
     */
    public final MainActivity.EntryPoint injectMainActivityEntryPointMembers(MainActivity.EntryPoint point) {
      MainActivity_MembersInjector.injectMainFlowProvider(point, mainFlowProvider);
      MainActivity_MembersInjector.injectSharedActivityDependency(point, singletonCImpl.pushNotificationDeepLink());
      MainActivity_MembersInjector.injectSessionObserver(point,
          (SessionObserver) SingletonCImpl.getSessionObserverProvider(singletonCImpl).get());
      MainActivity_MembersInjector.injectDeepLinkExecutor(point, deepLinkExecutor());
      MainActivity_MembersInjector.injectNavigationHandler(point, (NavigationHandler) navigationHandlerProvider.get());
      MainActivity_MembersInjector.injectClearAppDataAndLogout(point,
          (ClearAppDataAndLogout) SingletonCImpl.getClearAppDataAndLogoutProvider(singletonCImpl).get());
      return point;
    }

    /**
     * Four members: the startup flow provider, the activity's handler, a new push-notification
     * deep link and the scoped upgrade dialog factory.
     */
    public final StartupActivity.EntryPoint injectStartupActivityEntryPointMembers(StartupActivity.EntryPoint point) {
      StartupActivity_MembersInjector.injectStartupFlowProvider(point, startupFlowProvider);
      StartupActivity_MembersInjector.injectNavigationHandler(point, (NavigationHandler) navigationHandlerProvider.get());
      StartupActivity_MembersInjector.injectSharedActivityDependency(point, singletonCImpl.pushNotificationDeepLink());
      StartupActivity_MembersInjector.injectForceUpgradeDialogFactory(point,
          (ForceUpgradeDialogFactory) forceUpgradeDialogFactoryProvider.get());
      return point;
    }

    public final EditAccountActivity.EntryPoint injectEditAccountActivityEntryPointMembers(
        EditAccountActivity.EntryPoint point) {
      EditAccountActivity_MembersInjector.injectAccountRepository(point,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return point;
    }

    /**
     * Six members, including the raw login flow provider and a new LoginErrors per injection.
     */
    public final RegisterUserActivity.EntryPoint injectRegisterUserActivityEntryPointMembers(
        RegisterUserActivity.EntryPoint point) {
      RegisterUserActivity_MembersInjector.injectToastHelper(point,
          (ToastHelper) SingletonCImpl.getToastHelperProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectLoginFlowProvider(point, loginFlowProvider);
      RegisterUserActivity_MembersInjector.injectAppRepository(point,
          (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectGcmManager(point,
          (GcmManager) SingletonCImpl.getGcmManagerProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectNavigationHandler(point,
          (NavigationHandler) navigationHandlerProvider.get());
      RegisterUserActivity_MembersInjector.injectLoginErrors(point, loginErrors());
      return point;
    }

    /**
     * A new ExoPlayerFactoryImpl per injection.
     */
    public final WelcomeVideoActivity.EntryPoint injectWelcomeVideoActivityEntryPointMembers(
        WelcomeVideoActivity.EntryPoint point) {
      WelcomeVideoActivity_MembersInjector.injectExoPlayerFactory(point, new ExoPlayerFactoryImpl());
      return point;
    }

    public final FiltersActivity injectFiltersActivityMembers(FiltersActivity activity) {
      FiltersActivity_MembersInjector.injectFiltersDataSource(activity,
          (FiltersDataSource) SingletonCImpl.getFiltersDataSourceProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * A new PlayerViewStateStream per injection, plus the activity's cached RxNetwork (9).
     */
    public final FolderPlaybackActivity injectFolderPlaybackActivityMembers(FolderPlaybackActivity activity) {
      FolderPlaybackActivity_MembersInjector.injectPlayerViewStateStream(activity, playerViewStateStream());
      FolderPlaybackActivity_MembersInjector.injectRxNetwork(activity, (RxNetwork) rxNetworkProvider.get());
      return activity;
    }

    /**
     * Same login flow provider and LoginErrors pattern as registration, plus the scoped GcmManager
     * and the handler.
     */
    public final MagicLinkCodeActivity injectMagicLinkCodeActivityMembers(MagicLinkCodeActivity activity) {
      MagicLinkCodeActivity_MembersInjector.injectLoginFlowProvider(activity, loginFlowProvider);
      MagicLinkCodeActivity_MembersInjector.injectLoginErrors(activity, loginErrors());
      MagicLinkCodeActivity_MembersInjector.injectGcmManager(activity,
          (GcmManager) SingletonCImpl.getGcmManagerProvider(singletonCImpl).get());
      MagicLinkCodeActivity_MembersInjector.injectNavigationHandler(activity,
          (NavigationHandler) navigationHandlerProvider.get());
      return activity;
    }

    public final MagicLinkEmailActivity injectMagicLinkEmailActivityMembers(MagicLinkEmailActivity activity) {
      MagicLinkEmailActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      MagicLinkEmailActivity_MembersInjector.injectNavigationHandler(activity,
          (NavigationHandler) navigationHandlerProvider.get());
      return activity;
    }

    public final PasswordresetActivity injectPasswordresetActivityMembers(PasswordresetActivity activity) {
      PasswordresetActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return activity;
    }

    public final SelectGroupActivity injectSelectGroupActivityMembers(SelectGroupActivity activity) {
      SelectGroupActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * A new LoginErrors around the Application per call.
     */
    public final LoginErrors loginErrors() {
      return new LoginErrors(ApplicationContextModule_ProvideApplicationFactory.provideApplication(
          SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    public final OpenDeepLinkImpl openDeepLinkImpl() {
      return new OpenDeepLinkImpl(new DeepLinkArgumentsFactory());
    }

    /**
     * Pairs the key map with a new ViewModelCBuilder. That builder produces the ViewModelCImpl
     * objects for view models created in this activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
          new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null));
    }

    // The keys above, by class name, each mapped to true as Hilt's view model factory expects.
    @Override
    public Map getViewModelKeys() {
      return LazyClassKeyMap.of(Maps.toMap(viewModelKeys(), Functions.constant(Boolean.TRUE)));
    }

    /**
     * Two-argument constructor, the same builder type as in getHiltInternalFactoryFactory without
     * the marker argument.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * A new OpenProfileImpl per call over the activity's NavigationHandler. The course details and
     * course members fragments each get one.
     */
    public final OpenProfileImpl openProfileImpl() {
      return new OpenProfileImpl((NavigationHandler) navigationHandlerProvider.get(),
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
    }

    /**
     * Empty inject bodies here and below mean the target has no injected members.
     */
    @Override
    public void inject(MediaViewActivity activity) {}

    public final PlayerViewStateStream playerViewStateStream() {
      return new PlayerViewStateStream(new PlayerViewState.Factory());
    }

    @Override
    public void injectGiphyDetailActivity(GiphyDetailActivity activity) {}

    /**
     * A new ReportLegalDocuments per call; RegisterViewModel receives one.
     */
    public final ReportLegalDocuments reportLegalDocuments() {
      return new ReportLegalDocuments(SingletonCImpl.getRetrofit(singletonCImpl),
          (GetConfiguration) SingletonCImpl.getGetConfigurationProvider(singletonCImpl).get());
    }

    @Override
    public void injectMagicLinkCodeActivity(MagicLinkCodeActivity activity) {
      injectMagicLinkCodeActivityMembers(activity);
    }


        public Provider registerViewModelProvider;
        public Provider restoreOwnedSubscriptionsProvider;
        public Provider badgeViewModelProvider;
        public Provider activitiesRepositoryProvider;
        public Provider activitiesConverterProvider;
        public Provider startupViewModelProvider;
        public Provider deepLinkExecutorProvider;

        /**
         * The version name is read through VersionNameModule on each call.
         */
        public final SemanticVersion.Factory semanticVersionFactory() {
            return new SemanticVersion.Factory(VersionNameModule_ProvideVersionNameFactory.provideVersionName(SingletonCImpl.getVersionNameModule(singletonCImpl)));
        }

        @Override
        public void injectEditAccountActivity(EditAccountActivity.EntryPoint point) {
            injectEditAccountActivityEntryPointMembers(point);
        }

        public final StreamGoLive streamGoLive() {
            return new StreamGoLive(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        @Override
        public void injectFiltersActivity(FiltersActivity activity) {
            injectFiltersActivityMembers(activity);
        }

        public final UpdateLiveStreamStatus updateLiveStreamStatus() {
            return new UpdateLiveStreamStatus(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        @Override
        public void injectGiphyActivity(GiphyActivity activity) {}

        @Override
        public void injectActivity(WelcomeVideoActivity.EntryPoint point) {
            injectWelcomeVideoActivityEntryPointMembers(point);
        }

        @Override
        public void inject(ImageViewActivity activity) {}

        @Override
        public void injectStartupActivityEntryPoint(StartupActivity.EntryPoint point) {
            injectStartupActivityEntryPointMembers(point);
        }

        @Override
        public void injectMagicLinkEmailActivity(MagicLinkEmailActivity activity) {
            injectMagicLinkEmailActivityMembers(activity);
        }

        @Override
        public void injectActivity(WelcomeImageActivity.EntryPoint point) {}

        @Override
        public void inject(SelectGroupActivity activity) {
            injectSelectGroupActivityMembers(activity);
        }

        @Override
        public void inject(PaywallActivity.EntryPoint point) {}

        @Override
        public void injectActivity(TermsPolicyActivity activity) {}

        @Override
        public void injectPasswordresetActivity(PasswordresetActivity activity) {
            injectPasswordresetActivityMembers(activity);
        }

        @Override
        public void inject(OnBoardingActivity.EntryPoint point) {}

        @Override
        public void injectRegisterUserActivity(RegisterUserActivity.EntryPoint point) {
            injectRegisterUserActivityEntryPointMembers(point);
        }

        /**
         * Carries this activity component, its retained parent and the singleton; ViewCImpl stores
         * all three.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public void inject(ArtistBroadcastActivity2 activity) {
            injectArtistBroadcastActivity2Members(activity);
        }

        @Override
        public void injectMainActivityEntryPoint(MainActivity.EntryPoint point) {
            injectMainActivityEntryPointMembers(point);
        }

        @Override
        public void inject(FolderPlaybackActivity activity) {
            injectFolderPlaybackActivityMembers(activity);
        }

        /**
         * Each fragment builder links back to this activity component, so fragments share its
         * NavigationHandler and FragmentActivity.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        // Creates the activity-level binding selected by id.
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ActivityCImpl activityCImpl;
            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    // RegisterViewModel: five singleton-scoped inputs, the activity's cached
                    // RestoreOwnedSubscriptionsImpl (1) and a new ReportLegalDocuments.
                    case 0:
                        return (T) new RegisterViewModel((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumAppProvider(singletonCImpl).get(),
                                (RestoreOwnedSubscriptions) ActivityCImpl.getRestoreOwnedSubscriptionsProvider(activityCImpl).get(), ActivityCImpl.getReportLegalDocuments(activityCImpl),
                                (GetConfiguration) SingletonCImpl.getConfigurationProvider(singletonCImpl).get());
                    // Its second argument comes from getRestoreOwnedSubscriptionsDependency, which
                    // builds a new VerifyPurchase.
                    case 1:
                        return (T) new RestoreOwnedSubscriptionsImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                                SingletonCImpl.getRestoreOwnedSubscriptionsDependency(singletonCImpl), (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactoryProvider(singletonCImpl).get());
                    // NavigationHandler over the cached FragmentActivity (3) and a new
                    // PushNotificationDeepLink.
                    case 2:
                        return (T) new NavigationHandler((FragmentActivity) ActivityCImpl.getFragmentActivityProvider(activityCImpl).get(), singletonCImpl.pushNotificationDeepLink());
                    case 3:
                        return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(ActivityCImpl.getActivity(activityCImpl));
                    // BadgeViewModel: three singletons plus the activity's cached
                    // ActivitiesRepository (5), whose converter (6) is cached too.
                    case 4:
                        return (T) new BadgeViewModel((AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepositoryProvider(singletonCImpl).get(),
                                (ObserveUserNotifications) SingletonCImpl.getObserveUserNotificationsProvider(singletonCImpl).get(),
                                (ActivitiesRepository) ActivityCImpl.getActivitiesRepositoryProvider(activityCImpl).get());
                    case 5:
                        return (T) new ActivitiesRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                                (ActivitiesConverter) ActivityCImpl.getActivitiesConverterProvider(activityCImpl).get());
                    case 6:
                        return (T) new ActivitiesConverter();
                    // StartupViewModel with ten inputs, including a new push-notification deep
                    // link and a new DeepLinkArgumentsFactory.
                    case 7:
                        return (T) new StartupViewModel((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepositoryProvider(singletonCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumAppProvider(singletonCImpl).get(), (LoginDataVault) SingletonCImpl.getLoginDataVaultProvider(singletonCImpl).get(),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                                (LocalDataStorage) SingletonCImpl.getLocalDataStorageProvider(singletonCImpl).get(), singletonCImpl.pushNotificationDeepLink(), new DeepLinkArgumentsFactory());
                    // ForceUpgradeDialogFactory over the cached FragmentActivity, the scoped
                    // UrlNavAction and a new ForceUpgradeType.Factory.
                    case 8:
                        return (T) new ForceUpgradeDialogFactory((FragmentActivity) ActivityCImpl.getFragmentActivityProvider(activityCImpl).get(),
                                (UrlNavAction) SingletonCImpl.getUrlNavActionProvider(singletonCImpl).get(), ActivityCImpl.getForceUpgradeTypeFactory(activityCImpl));
                    case 9:
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
                    // Any id outside 0 to 9 ends here.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
  }

    /**
     * Component for views inside an activity. It keeps its three ancestors and has no providers of
     * its own.
     */
    public static final class ViewCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewC {
        public final ViewCImpl viewCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Component for one fragment. Most of its providers are unwrapped view-model providers given
     * to fragments as Provider fields. A few are cached per fragment (events repository,
     * activities pieces, email sender, error mapper, friend request dialog), and three are
     * lock-guarded (button navigation, deep link executor, immersive pager adapter).
     */
    public static final class FragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.FragmentC {
            /**
             * DoubleCheck over id 20: one ImmersiveWallPagerAdapter per fragment component.
             */
            public Provider immersiveWallPagerAdapterProvider;
        /**
         * SingleCheck over id 22, so get() returns a cached SendEmailConfirmation, not an
         * AccountRepository.
         */
        public Provider accountRepositoryProvider;
        public Provider emailCheckProvider;
        public Provider backNavigationProvider;
        public Provider paywallErrorMapperProvider;
        /**
         * Raw id 25: each get() builds a new MenuViewModel.
         */
        public Provider menuDeepLinkProvider;
        /**
         * Raw id 0, which only forwards the singleton AppRepository, so repeated gets still return
         * one object.
         */
        public Provider appRepositoryProvider;
            /**
             * SingleCheck over id 2: the fragment's cached EventsRepository.
             */
            public Provider extraProvider;
        public Provider eventListProvider;
        public Provider buttonNavigationProvider;
        /**
         * Raw id 4, shared by the friends list and friends pager injectors; each get() builds a
         * new FriendsPagerActivityVM.
         */
        public Provider badgeViewModelProvider;
        public Provider activitiesConverterProvider;
        public Provider activitiesRepositoryProvider;
        public Provider groupInfoProvider;
        /**
         * Raw id 8: unlike the activity's DoubleCheck copy, each get() here builds a new
         * ForceUpgradeDialogFactory.
         */
        public Provider forceUpgradeDialogFactoryProvider;
        public Provider membersDirectoryProvider;
        public Provider membersProvider;
        public Provider mentionsProvider;
        public Provider conversationCreateProvider;
        public Provider musicTrackProvider;
        public Provider notificationCentreProvider;
        /**
         * Raw id 15: each get() builds a new MembersSearchParamFactory, so each MembersDirectoryVM
         * gets its own.
         */
        public Provider searchProvider;
        public Provider searchMembersProvider;
        public Provider webViewProvider;
        public Provider deepLinkProvider;
        public Provider immersiveExtraProvider;
    /**
     * Self-reference handed to child builders such as the view-with-fragment builder, so children
     * resolve bindings against this same fragment component.
     *
     * Self reference passed into SwitchingProvider instances so that fragment-scoped bindings can
     * call back into this component's factory methods.
     */
            public final FragmentCImpl fragmentCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        /**
         * Supplied by the fragment builder and kept for fragment-level deep-link bindings.
         *
         * Module instance passed to the DeepLinkExecutor factory every time createDeepLinkExecutor
         * runs.
         */
        public final DeepLinkExecutor.FragmentModule fragmentModule;
    /**
     * The Fragment this component was created for; fragment-scoped bindings that need the host
     * fragment take it from here.
     *
     * The Fragment this component serves. Deep link executors and the edit account inflater are
     * built around it, so they must not outlive it.
     */
            public final Fragment fragment;

        /**
         * fragmentModule and deepLinkFragmentModule are set to the same module object, and
         * initialize() runs last.
         */
        public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                DeepLinkExecutor.FragmentModule fragmentModuleParam, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentModule = fragmentModuleParam;
            this.deepLinkFragmentModule = fragmentModuleParam;
            this.fragment = fragmentParam;
            initialize(fragmentModuleParam, fragmentParam);
        }

        public static Provider getActivitiesConverterProvider(FragmentCImpl impl) {
            return impl.activitiesConverterProvider;
        }

        public static Provider getExtraProvider(FragmentCImpl impl) {
            return impl.extraProvider;
        }

        public static Fragment getFragment(FragmentCImpl impl) {
            return impl.fragment;
        }

        public static Provider getAccountRepositoryProvider(FragmentCImpl impl) {
            return impl.accountRepositoryProvider;
        }

        /**
         * These static accessors call create methods, so each returns a new object; the switch
         * cases reach fragment-level factories through them.
         */
        public static ArticleRepository getArticleRepository(FragmentCImpl impl) {
            return impl.createArticleRepository();
        }

        public static DeleteAccountPageFactory getDeleteAccountPageFactory(FragmentCImpl impl) {
            return impl.createDeleteAccountPageFactory();
        }

        public static EventMapper getEventMapper(FragmentCImpl impl) {
            return impl.createEventMapper();
        }

        public static DeepLinkExecutor getDeepLinkExecutor(FragmentCImpl impl) {
            return impl.createDeepLinkExecutor();
        }

        public static FriendsAndFollowingsRepository getFriendsAndFollowingsRepository(FragmentCImpl impl) {
            return impl.createFriendsAndFollowingsRepository();
        }

        public static UserSettingsViewModel.ManageSubscriptionUrl getManageSubscriptionUrl(FragmentCImpl impl) {
            return impl.createManageSubscriptionUrl();
        }

        public static ObserveMessagesNotifications getObserveMessagesNotifications(FragmentCImpl impl) {
            return impl.createObserveMessagesNotifications();
        }

        public static PostsRepository getPostsRepository(FragmentCImpl impl) {
            return impl.createPostsRepository();
        }

        public static VerticalPostFactory getVerticalPostFactory(FragmentCImpl impl) {
            return impl.verticalPostFactory();
        }

        public static VideoRepository getVideoRepository(FragmentCImpl impl) {
            return impl.videoRepository();
        }

        @Override
        public void injectEntryPoint(NotificationSettingsFragment.EntryPoint arg0) {
            injectNotificationSettings2(arg0);
        }

        /**
         * A new FriendsConverter with its own ImageMapper per call.
         */
        public final FriendsConverter friendsConverter() {
            return new FriendsConverter(new ImageMapper());
        }

        /**
         * A new StringProvider per call; the article and music track injections each get one.
         */
        public final StringProvider stringProvider() {
            return new StringProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        @Override
        public void injectArticleFragment(ArticleFragment.EntryPoint arg0) {
            injectArticle2(arg0);
        }

        /**
         * Fragment-level copy of the singleton's newGetRequiredSubscription();
         * createEventButtonMapper() uses this one.
         */
        public final GetRequiredSubscription getRequiredSubscription() {
            return new GetRequiredSubscription(new SubscriptionPlanDtoMapper());
        }

        /**
         * A new VerticalPostFactory per call, over the scoped SubscriptionRepository;
         * WallPagerImmersiveVM (19) and the immersive fragment injector each get their own.
         */
        public final VerticalPostFactory verticalPostFactory() {
            return new VerticalPostFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    (SubscriptionRepository) SingletonCImpl.getSubscriptionRepositoryProvider(singletonCImpl).get());
        }

        @Override
        public void inject(TextSwitchDialogFragment.EntryPoint arg0) {
        }

        /**
         * Built around this fragment; the post-on-wall injector asks for a new one each time.
         */
        public final SelectGroupNavigationModule.Impl selectGroupNavigationImpl() {
            return new SelectGroupNavigationModule.Impl(fragment);
        }

        public final VideoRepository videoRepository() {
            return new VideoRepository(createVideoRepositoryApiFactory());
        }

        @Override
        public void inject(LiveStreamFragment.EntryPoint arg0) {
        }

        /**
         * Wires ids 0 to 32. Ids 2, 5, 6, 22, 24 and 31 use SingleCheck and ids 3, 18 and 20 use
         * DoubleCheck; every other id rebuilds on each get().
         */
        public final void initialize(final DeepLinkExecutor.FragmentModule fragmentModuleParam,
                final Fragment fragmentParam) {
            this.appRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
            this.extraProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
            this.eventListProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1);
            // DoubleCheck: the first ButtonNavigation resolves the executor of id 18, so both live
            // as long as this component.
            this.buttonNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
            this.badgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4);
            this.activitiesConverterProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 6));
            this.activitiesRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
            this.groupInfoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 7);
            this.forceUpgradeDialogFactoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 8);
            this.membersDirectoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 9);
            this.membersProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 10);
            this.mentionsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 11);
            this.conversationCreateProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 12);
            this.musicTrackProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 13);
            this.notificationCentreProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 14);
            this.searchProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 15);
            this.searchMembersProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 16);
            this.webViewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 17);
            this.deepLinkProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 18));
            this.immersiveExtraProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 19);
            // DoubleCheck means the pager adapter is built once per fragment component, whichever
            // injection asks first.
            this.immersiveWallPagerAdapterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 20));
            this.accountRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 22));
            this.emailCheckProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 21);
            this.backNavigationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 23);
            this.paywallErrorMapperProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 24));
            this.menuDeepLinkProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 25);
            // These two names read the email confirmation (id 21) and immersive wall (id 19) view
            // models; the delete account dialogs share the delete account view model of id 26.
            this.emailConfirmationProvider = emailCheckProvider;
            this.wallPagerImmersiveProvider = immersiveExtraProvider;
            // deleteAccountProvider is raw. DeleteAccountEntryFragment,
            // DeleteAccountOnPaywallFragment and DeletePageDialogs receive this one Provider
            // object, and each get() builds a new DeleteAccountViewModel.
            this.deleteAccountProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 26);
            this.accountDeletionProvider = deleteAccountProvider;
            this.articleProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 27);
            this.messagesProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 28);
            this.userSettingsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 29);
            this.shareFacebookProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 30);
            // SingleCheck over id 31: one FriendRequestDialog per fragment component.
            this.friendRequestDialogProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 31));
            this.inviteProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 32);
        }

        /**
         * A new WallVmFactory for each wall injection, carrying a new PostsRepositoryV2.
         */
        public final WallVmFactory wallVmFactory() {
            return new WallVmFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getPostsRepositoryV2(singletonCImpl));
        }

        @Override
        public void inject(NotificationCentreFragment arg0) {
            injectNotificationCentreFragmentMembers(arg0);
        }

        /**
         * Passes notificationCentreProvider, whose id 14 builds AddCommentFragmentV2VM; the
         * watcher factory is new per injection.
         */
        public final AddCommentsFragmentV2 injectAddCommentsFragmentV22(AddCommentsFragmentV2 addCommentsFragmentV2) {
            AddCommentsFragmentV2_MembersInjector.injectEventBus(addCommentsFragmentV2, (DiscipleEventBus) SingletonCImpl.getDiscipleEventBusProvider(singletonCImpl).get());
            AddCommentsFragmentV2_MembersInjector.injectAtMentionWatcherFactory(addCommentsFragmentV2, createAtMentionWatcherFactory());
            AddCommentsFragmentV2_MembersInjector.injectNotificationProvider(addCommentsFragmentV2, notificationCentreProvider);
            return addCommentsFragmentV2;
        }

        @Override
        public void injectActivity(MenuFragment.EntryPoint arg0) {
            injectMenuEntryPointMembers(arg0);
        }

        public final BandwidthDialogFragment injectBandwidthDialogFragment2(BandwidthDialogFragment fragment) {
            BandwidthDialogFragment_MembersInjector.injectBandwidthSubject(fragment, (BandwidthSubject) SingletonCImpl.getBandwidthSubjectProvider(singletonCImpl).get());
            return fragment;
        }

        @Override
        public void injectEventViewFragment(EventViewFragment.EntryPoint arg0) {
            injectEventViewEntryPointMembers(arg0);
        }

        /**
         * The dialog gets an unresolved Provider, so each get() it makes builds a new
         * ChangeEmailDialogVM.
         */
        public final ChangeEmailDialogFragment2 injectChangeEmailDialogFragment22(ChangeEmailDialogFragment2 fragment) {
            ChangeEmailDialogFragment2_MembersInjector.injectProvider(fragment, searchMembersProvider);
            return fragment;
        }

        @Override
        public void inject(ChangeNameDialogFragment arg0) {
            injectChangeNameDialogFragment2(arg0);
        }

        public final ChangeNameDialogFragment injectChangeNameDialogFragment2(ChangeNameDialogFragment fragment) {
            ChangeNameDialogFragment_MembersInjector.injectProvider(fragment, webViewProvider);
            return fragment;
        }

        @Override
        public void inject(
                OnBoardingWalkthroughFragment.EntryPoint arg0) {
            injectOnBoardingWalkthroughEntryPoint2(arg0);
        }


    public Provider bindingProvider;

    public Provider emailConfirmationProvider;

    public Provider deleteAccountProvider;

    public Provider dependencyProvider;

    public Provider articleProvider;

    public Provider instanceProvider;

    public Provider factoryProvider;

    public Provider serviceProvider;

    public Provider componentProvider;

    public Provider messagesProvider;

    public Provider userSettingsProvider;

    public Provider shareFacebookProvider;

    public Provider wallPagerImmersiveProvider;

    /**
     * A second reference to the FragmentModule held in fragmentModule; createDeepLinkExecutor()
     * reads fragmentModule.
     */
    public final DeepLinkExecutor.FragmentModule deepLinkFragmentModule;

    /**
     * Thirteen members set in a fixed order. The posts and comments repositories are built new for
     * this injection, while account, app, bus, cache, analytics and heptic are shared singletons.
     */
    public final CommentsFragmentV2 injectCommentsFragment(CommentsFragmentV2 instance) {
      CommentsFragmentV2_MembersInjector.injectPostsRepositoryV2(instance, SingletonCImpl.getPostsRepositoryV2(singletonCImpl));
      CommentsFragmentV2_MembersInjector.injectCommentsRepository(instance, SingletonCImpl.getCommentsRepository(singletonCImpl));
      CommentsFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      // createDeepLinkExecutor() is built per call inside this fragment scope, so the instance is tied
      // to this fragment rather than shared app-wide.
      CommentsFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      CommentsFragmentV2_MembersInjector.injectAppRepository(instance, (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectEventBus(instance, (DiscipleEventBus) SingletonCImpl.getDiscipleEventBus(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectSubscriptionVM(instance, singletonCImpl.getSubscriptionVM());
      CommentsFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      CommentsFragmentV2_MembersInjector.injectHeptic(instance, (Heptic) SingletonCImpl.getHeptic(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      CommentsFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      return instance;
    }

    @Override
    public void injectEntryPoint(UserSettingsFragment.EntryPoint userSettingsFragment) {
      injectUserSettingsEntryPoint(userSettingsFragment);
    }

    public final ConversationCreateFragment injectConversationCreate(ConversationCreateFragment instance) {
      ConversationCreateFragment_MembersInjector.injectConversationCreateProvider(instance, conversationCreateProvider);
      return instance;
    }

    /**
     * Null marker; the builder needs a View before build().
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, null);
    }

    /**
     * messagesProvider (id 28) is raw, so ConversationsFragment builds a new ViewModelMessages per
     * get().
     */
    public final ConversationsFragment injectConversations2(ConversationsFragment instance) {
      ConversationsFragment_MembersInjector.injectMessagesProvider(instance, messagesProvider);
      ConversationsFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectEntryPoint(WallFragmentV2.EntryPoint wallFragment) {
      injectWallFragmentEntryPoint(wallFragment);
    }

    public final CourseDetailsPageFragment.CourseDetailsEntryPoint injectCourseDetailsEntryPoint2(
        CourseDetailsPageFragment.CourseDetailsEntryPoint instance) {
      CourseDetailsPageFragment_MembersInjector.injectOpenProfile(instance, ActivityCImpl.getOpenProfile(activityCImpl));
      CourseDetailsPageFragment_MembersInjector.injectOpenDeepLink(instance, ActivityCImpl.getOpenDeepLink(activityCImpl));
      return instance;
    }

    @Override
    public void injectEventListFragment(EventListFragment.EntryPoint eventList) {
      injectEventListEntryPoint(eventList);
    }

    /**
     * Same three members as the on-paywall variant below: the shared raw view-model provider, a
     * new BackNavigation and new DeletePageDialogs.
     */
    public final DeleteAccountEntryFragment injectDeleteAccountEntry(
        DeleteAccountEntryFragment instance) {
      DeleteAccountFragment_MembersInjector.injectDeleteAccountProvider(instance, deleteAccountProvider);
      DeleteAccountFragment_MembersInjector.injectBackNavigation(instance, new BackNavigation());
      DeleteAccountFragment_MembersInjector.injectDeletePageDialogs(instance, createDeletePageDialogs());
      return instance;
    }

    @Override
    public void inject(AddCommentsFragmentV2 addCommentsFragmentV2) {
      injectAddCommentsFragmentV22(addCommentsFragmentV2);
    }

    public final DeleteAccountOnPaywallFragment injectDeleteAccountOnPaywall(
        DeleteAccountOnPaywallFragment instance) {
      DeleteAccountFragment_MembersInjector.injectDeleteAccountProvider(instance, deleteAccountProvider);
      DeleteAccountFragment_MembersInjector.injectBackNavigation(instance, new BackNavigation());
      DeleteAccountFragment_MembersInjector.injectDeletePageDialogs(instance, createDeletePageDialogs());
      return instance;
    }

    @Override
    public void inject(PaywallFragment.EntryPoint paywallFragment) {
      injectPaywallEntryPoint(paywallFragment);
    }

    /**
     * The last member is the singleton's server URL string.
     */
    public final ArticleFragment.EntryPoint injectArticle2(ArticleFragment.EntryPoint instance) {
      ArticleFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      ArticleFragment_MembersInjector.injectArticleProvider(instance, articleProvider);
      ArticleFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) SingletonCImpl.getShareHelper(singletonCImpl).get());
      ArticleFragment_MembersInjector.injectHeptic(instance, (Heptic) SingletonCImpl.getHeptic(singletonCImpl).get());
      ArticleFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      return instance;
    }

    @Override
    public void inject(CommentsFragmentV2 commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    /**
     * Chat and conversations fragments share the messagesProvider object, and each get() builds a
     * new ViewModelMessages.
     */
    public final ChatFragment.EntryPoint injectChat2(ChatFragment.EntryPoint instance) {
      ChatFragment_MembersInjector.injectMessagesProvider(instance, messagesProvider);
      return instance;
    }

    @Override
    public void injectFragment(
        WallPagerImmersiveFragment.EntryPoint wallPagerImmersiveFragment) {
      injectWallPagerImmersiveEntryPoint(wallPagerImmersiveFragment);
    }

    public final NotificationSettingsFragment.EntryPoint injectNotificationSettings2(
        NotificationSettingsFragment.EntryPoint instance) {
      NotificationSettingsFragment_MembersInjector.injectSettingsRepository(instance, (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get());
      NotificationSettingsFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void inject(ConversationsFragment conversations) {
      injectConversations2(conversations);
    }

    /**
     * The version name is computed through VersionNameModule per injection; the
     * clear-data-and-logout object is the singleton one.
     */
    public final UserSettingsFragment.EntryPoint injectUserSettingsEntryPoint(
        UserSettingsFragment.EntryPoint instance) {
      UserSettingsFragment_MembersInjector.injectClearAppDataAndLogout(instance, (ClearAppDataAndLogout) SingletonCImpl.getClearAppDataAndLogout(singletonCImpl).get());
      UserSettingsFragment_MembersInjector.injectUserSettingsProvider(instance, userSettingsProvider);
      UserSettingsFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      UserSettingsFragment_MembersInjector.injectVersionName(instance,
          VersionNameModule_ProvideVersionNameFactory.provideVersionName(SingletonCImpl.getVersionNameModule(singletonCImpl)));
      return instance;
    }

    @Override
    public void inject(
        DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment) {
      injectDeleteAccountOnPaywall(deleteAccountOnPaywallFragment);
    }

    public final MediaViewFragment.EntryPoint injectMediaView2(MediaViewFragment.EntryPoint instance) {
      MediaViewFragment_MembersInjector.injectVideoRepository(instance, videoRepository());
      return instance;
    }

    @Override
    public void injectEntryPoint(PostOnWallFragment.EntryPoint postOnWallFragment) {
      injectPostOnWallEntryPoint(postOnWallFragment);
    }

    /**
     * ShareFacebook comes from a raw provider (id 30), so each injection builds one around this
     * fragment.
     */
    public final PostVideoPlayerFragment.EntryPoint injectPostVideoPlayer2(
        PostVideoPlayerFragment.EntryPoint instance) {
      PostVideoPlayerFragment_MembersInjector.injectPostExoPlayerFactory(instance, new PostExoPlayerFactoryImpl());
      PostVideoPlayerFragment_MembersInjector.injectShareFacebook(instance, (ShareFacebook) shareFacebookProvider.get());
      PostVideoPlayerFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) SingletonCImpl.getShareHelper(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectSearchArticlesFragment(SearchArticlesFragment searchArticles) {
    }

    /**
     * Ten members. The deep link executor and WallVmFactory are new per injection, while
     * ButtonNavigation is the fragment's lock-guarded one.
     */
    public final WallFragmentV2.EntryPoint injectWallFragmentEntryPoint(WallFragmentV2.EntryPoint instance) {
      WallFragmentV2_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectHashtagsRepository(instance, (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      WallFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectWallVmFactory(instance, wallVmFactory());
      WallFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      WallFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      WallFragmentV2_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void inject(EmailConfirmationFragment.EntryPoint emailConfirmation) {
      injectEmailConfirmationEntryPoint(emailConfirmation);
    }

    /**
     * Uses WallFragmentV2's member injector with the same ten members, so both wall kinds receive
     * identical wiring.
     */
    public final AccountWallFragmentV2.EntryPoint injectAccountWallEntryPoint(
        AccountWallFragmentV2.EntryPoint instance) {
      WallFragmentV2_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectHashtagsRepository(instance, (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      WallFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectWallVmFactory(instance, wallVmFactory());
      WallFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      WallFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      WallFragmentV2_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectFragment(BandwidthDialogFragment bandwidthDialog) {
      injectBandwidthDialogFragment2(bandwidthDialog);
    }

    /**
     * Eight members; the watcher factory, cogwheel, group navigation, avatar loader and error
     * mapper are all new per injection.
     */
    public final PostOnWallFragment.EntryPoint injectPostOnWallEntryPoint(
        PostOnWallFragment.EntryPoint instance) {
      PostOnWallFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      PostOnWallFragment_MembersInjector.injectAppRepository(instance, (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
      PostOnWallFragment_MembersInjector.injectAtMentionWatcherFactory(instance, createAtMentionWatcherFactory());
      PostOnWallFragment_MembersInjector.injectPostCogwheel(instance, createPostCogwheel());
      PostOnWallFragment_MembersInjector.injectSelectGroupNavigation(instance, selectGroupNavigationImpl());
      PostOnWallFragment_MembersInjector.injectLoadAvatar(instance, SingletonCImpl.getLoadAvatar(singletonCImpl));
      PostOnWallFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      PostOnWallFragment_MembersInjector.injectPostSubmitErrorMapper(instance, createPostSubmitErrorMapper());
      return instance;
    }

    @Override
    public void inject(MusicTrackFragment musicTrackFragment) {
      injectMusicTrackFragmentMembers(musicTrackFragment);
    }

    /**
     * wallPagerImmersiveProvider is the raw id-19 provider; the adapter comes from the DoubleCheck
     * id 20.
     */
    public final WallPagerImmersiveFragment.EntryPoint injectWallPagerImmersiveEntryPoint(
        WallPagerImmersiveFragment.EntryPoint instance) {
      WallPagerImmersiveFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      WallPagerImmersiveFragment_MembersInjector.injectWallPagerImmersiveProvider(instance, wallPagerImmersiveProvider);
      WallPagerImmersiveFragment_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallPagerImmersiveFragment_MembersInjector.injectImmersiveWallPagerAdapter(instance, (ImmersiveWallPagerAdapter) immersiveWallPagerAdapterProvider.get());
      WallPagerImmersiveFragment_MembersInjector.injectVerticalPostFactory(instance, verticalPostFactory());
      return instance;
    }

    @Override
    public void inject(
        ArtistLiveStreamChatFragment.EntryPoint artistLiveStreamChat) {
    }

    /**
     * emailConfirmationProvider builds a new email confirmation view model per get(), each sharing
     * the cached SendEmailConfirmation.
     */
    public final EmailConfirmationFragment.EntryPoint injectEmailConfirmationEntryPoint(
        EmailConfirmationFragment.EntryPoint instance) {
      EmailConfirmationFragment_MembersInjector.injectEmailConfirmationProvider(instance, emailConfirmationProvider);
      EmailConfirmationFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EmailConfirmationFragment_MembersInjector.injectCheckConfirmedEmail(instance, (CheckConfirmedEmail) SingletonCImpl.getCheckConfirmedEmail(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectSearchFragment(SearchFragment search) {
      injectSearchFragmentMembers(search);
    }

    /**
     * eventListProvider builds a new EventsPagerActivityVM per get(), but each gets the
     * component's cached EventsRepository (id 2).
     */
    public final EventListFragment.EntryPoint injectEventListEntryPoint(
        EventListFragment.EntryPoint instance) {
      EventListFragment_MembersInjector.injectEventListProvider(instance, eventListProvider);
      EventListFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      EventListFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EventListFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      EventListFragment_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      EventListFragment_MembersInjector.injectEventTimeFactory(instance, createEventTimeFactory());
      return instance;
    }

    /**
     * Delegates to the activity, so fragment view models use the activity's key set and a builder
     * tied to the activity-retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectEntryPoint(MembersDirectoryFragment.EntryPoint membersDirectory) {
      injectMembersDirectoryEntryPointMembers(membersDirectory);
    }

    /**
     * Eight members, including a new RedirectHeadRequest and the scoped downloader, UrlNavAction
     * and Network.
     */
    public final ArchiveFolderFragment.EntryPoint injectArchiveFolderEntryPointMembers(
        ArchiveFolderFragment.EntryPoint instance) {
      ArchiveFolderFragment_MembersInjector.injectArchiveItemDownloader(instance, (ArchiveItemDownloader) SingletonCImpl.getArchiveItemDownloader(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      ArchiveFolderFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectRedirectHeadRequest(instance, SingletonCImpl.getRedirectHeadRequest(singletonCImpl));
      ArchiveFolderFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      ArchiveFolderFragment_MembersInjector.injectUrlNavAction(instance, (UrlNavAction) SingletonCImpl.getUrlNavAction(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectNetwork(instance, (Network) SingletonCImpl.getNetwork(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectFolderPlayerNavigation(instance, new FolderPlayerNavigation());
      return instance;
    }

    @Override
    public void injectEntryPoint(AccountWallFragmentV2.EntryPoint accountWall) {
      injectAccountWallEntryPoint(accountWall);
    }

    public final OnBoardingAccountFragment.EntryPoint injectOnBoardingAccountEntryPointMembers(
        OnBoardingAccountFragment.EntryPoint instance) {
      OnBoardingAccountFragment_MembersInjector.injectEditAccountViewInflator(instance, createEditAccountViewInflatorImpl());
      return instance;
    }

    @Override
    public void injectSearchMembersFragment(SearchMembersFragment searchMembers) {
      injectSearchMembersFragmentMembers(searchMembers);
    }

    public final OnBoardingWalkthroughFragment.EntryPoint injectOnBoardingWalkthroughEntryPoint2(
        OnBoardingWalkthroughFragment.EntryPoint instance) {
      OnBoardingWalkthroughFragment_MembersInjector.injectNativeWebViewEventBusFactory(instance, createNativeWebViewEventBusFactory());
      OnBoardingWalkthroughFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      return instance;
    }

    @Override
    public void inject(CourseListFragment.CourseListEntryPoint courseListEntryPoint) {
    }

    /**
     * LogOut is the cached LogOutSideEffect (70); the error mapper is cached per fragment
     * component (24).
     */
    public final PaywallFragment.EntryPoint injectPaywallEntryPoint(PaywallFragment.EntryPoint instance) {
      PaywallFragment_MembersInjector.injectLogOut(instance, (LogOut) SingletonCImpl.getLogOut(singletonCImpl).get());
      PaywallFragment_MembersInjector.injectDeleteAccountOnPaywallProvider(instance, new DeleteAccountOnPaywallFragment.Provider());
      PaywallFragment_MembersInjector.injectPaywallErrorMapper(instance, (PaywallErrorMapper) paywallErrorMapperProvider.get());
      return instance;
    }

    @Override
    public void inject(InviteFragment.EntryPoint inviteFragment) {
      injectInviteEntryPointMembers(inviteFragment);
    }



    public Provider accountDeletionProvider;

    public Provider friendRequestDialogProvider;

    public Provider inviteProvider;

    /**
     * menuDeepLinkProvider builds MenuViewModel; the server URL string is read at injection.
     */
    public final MenuFragment.EntryPoint injectMenuEntryPointMembers(MenuFragment.EntryPoint instance) {
      MenuFragment_MembersInjector.injectMenuDeepLinkProvider(instance, menuDeepLinkProvider);
      MenuFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      MenuFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      MenuFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      MenuFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectFragment(TermsPolicyFragment.EntryPoint point) {
    }

    /**
     * Seven members, including a new executor, a new paywall navigation factory and a new
     * EventTimeFactory.
     */
    public final EventViewFragment.EntryPoint injectEventViewEntryPointMembers(EventViewFragment.EntryPoint instance) {
      EventViewFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      EventViewFragment_MembersInjector.injectEventListProvider(instance, eventListProvider);
      EventViewFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EventViewFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      EventViewFragment_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      EventViewFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      EventViewFragment_MembersInjector.injectEventTimeFactory(instance, createEventTimeFactory());
      return instance;
    }

    @Override
    public void inject(MediaViewFragment.EntryPoint point) {
      injectMediaView2(point);
    }

    /**
     * The FriendRequestDialog is cached per fragment component (31), so repeated injections reuse
     * it.
     */
    public final FriendsListFragment.EntryPoint injectFriendsListEntryPointMembers(FriendsListFragment.EntryPoint instance) {
      FriendsListFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      FriendsListFragment_MembersInjector.injectBadgeViewModelProvider(instance, badgeViewModelProvider);
      FriendsListFragment_MembersInjector.injectFriendRequestDialog(instance, (FriendRequestDialog) friendRequestDialogProvider.get());
      return instance;
    }

    @Override
    public void injectEntryPoint(FriendsListFragment.EntryPoint point) {
      injectFriendsListEntryPointMembers(point);
    }

    public final FriendsPagerFragment.EntryPoint injectFriendsPagerEntryPointMembers(FriendsPagerFragment.EntryPoint instance) {
      FriendsPagerFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      FriendsPagerFragment_MembersInjector.injectBadgeViewModelProvider(instance, badgeViewModelProvider);
      return instance;
    }

    @Override
    public void inject(LicensesListEntryFragment fragment) {
    }

    /**
     * Six members, mixing the scoped filters source and repositories with the raw group-info
     * provider.
     */
    public final GroupInfoFragment.EntryPoint injectGroupInfoEntryPointMembers(GroupInfoFragment.EntryPoint instance) {
      GroupInfoFragment_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectGroupInfoProvider(instance, groupInfoProvider);
      GroupInfoFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectArchiveFolderFragment(ArchiveFolderFragment.EntryPoint point) {
      injectArchiveFolderEntryPointMembers(point);
    }

    public final InviteFragment.EntryPoint injectInviteEntryPointMembers(InviteFragment.EntryPoint instance) {
      InviteFragment_MembersInjector.injectInviteProvider(instance, inviteProvider);
      return instance;
    }

    @Override
    public void inject(ChatFragment.EntryPoint point) {
      injectChat2(point);
    }

    /**
     * membersDirectoryProvider (id 9) builds a new MembersDirectoryVM per get().
     */
    public final MembersDirectoryFragment.EntryPoint injectMembersDirectoryEntryPointMembers(
        MembersDirectoryFragment.EntryPoint instance) {
      MembersDirectoryFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectMembersDirectoryProvider(instance, membersDirectoryProvider);
      return instance;
    }

    @Override
    public void injectEntryPoint(FriendsPagerFragment.EntryPoint point) {
      injectFriendsPagerEntryPointMembers(point);
    }

    public final MembersFragment.EntryPoint injectMembersEntryPointMembers(MembersFragment.EntryPoint instance) {
      MembersFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      MembersFragment_MembersInjector.injectMembersProvider(instance, membersProvider);
      MembersFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      MembersFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void inject(ConversationCreateFragment fragment) {
      injectConversationCreate(fragment);
    }

    /**
     * Builds a new auth headers provider and OpenUrlAction for each injection.
     */
    public final LessonDetailsFragment.LessonDetailsEntryPoint injectLessonDetailsEntryPointMembers(
        LessonDetailsFragment.LessonDetailsEntryPoint instance) {
      LessonDetailsFragment_MembersInjector.injectAuthHeadersProvider(instance, SingletonCImpl.getAuthHeadersProvider(singletonCImpl));
      LessonDetailsFragment_MembersInjector.injectOpenUrlAction(instance, SingletonCImpl.getOpenUrlAction(singletonCImpl));
      LessonDetailsFragment_MembersInjector.injectEnableImmersiveMode(instance, new EnableImmersiveModeImpl());
      LessonDetailsFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectMembersFragment(MembersFragment.EntryPoint point) {
      injectMembersEntryPointMembers(point);
    }

    public final MembersListFragment.MembersListEntryPoint injectMembersListEntryPointMembers(
        MembersListFragment.MembersListEntryPoint instance) {
      MembersListFragment_MembersInjector.injectOpenProfile(instance, ActivityCImpl.getOpenProfile(activityCImpl));
      return instance;
    }

    @Override
    public void inject(LessonDetailsFragment.LessonDetailsEntryPoint point) {
      injectLessonDetailsEntryPointMembers(point);
    }

    /**
     * Four members: the scoped music and subscription repositories, the connectivity error and a
     * new paywall navigation factory.
     */
    public final MusicAlbumsFragment injectMusicAlbumsFragmentMembers(MusicAlbumsFragment instance) {
      MusicAlbumsFragment_MembersInjector.injectMusicRepository(instance, (MusicRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getMusicRepository(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectSubscriptionRepository(instance, (SubscriptionRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getSubscriptionRepository(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      return instance;
    }

    @Override
    public void inject(ChangeEmailDialogFragment2 fragment) {
      injectChangeEmailDialogFragment22(fragment);
    }

    /**
     * Same construction as the view-model component's method, using the scoped OkHttpClient.
     */
    public final VideoRepository.ApiFactory createVideoRepositoryApiFactory() {
      return new VideoRepository.ApiFactory(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), (OkHttpClient) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getOkHttpClient(singletonCImpl).get());
    }

    /**
     * musicTrackProvider (id 13) builds a new MusicTrackActivityViewModel per get().
     */
    public final MusicTrackFragment injectMusicTrackFragmentMembers(MusicTrackFragment instance) {
      MusicTrackFragment_MembersInjector.injectMusicTrackProvider(instance, musicTrackProvider);
      MusicTrackFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      MusicTrackFragment_MembersInjector.injectFolderPlayerNavigation(instance, new FolderPlayerNavigation());
      return instance;
    }

    @Override
    public void injectWebViewFragment(WebViewFragment fragment) {
      injectWebViewFragmentMembers(fragment);
    }

    /**
     * A new ArticleRepository per call, with a new ArticleConverter.
     */
    public final ArticleRepository createArticleRepository() {
      return new ArticleRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), new ArticleConverter());
    }

    public final NotificationCentreFragment injectNotificationCentreFragmentMembers(
        NotificationCentreFragment instance) {
      NotificationCentreFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      NotificationCentreFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      NotificationCentreFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectEntryPoint(GroupInfoFragment.EntryPoint point) {
      injectGroupInfoEntryPointMembers(point);
    }

    /**
     * Reads the mentions repository straight from scopedProvider64 instead of through an accessor.
     * Id 11 returns this method's result, so both paths build a new factory.
     */
    public final AtMentionWatcherFactory createAtMentionWatcherFactory() {
      return new AtMentionWatcherFactory((MentionsRepository) singletonCImpl.scopedProvider64.get(), (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get(), (Network) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getNetwork(singletonCImpl).get());
    }

    public final SearchFragment injectSearchFragmentMembers(SearchFragment instance) {
      SearchFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      SearchFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectFragment(BuyInAppProductDialogFragment.EntryPoint point) {
    }

    /**
     * A new page factory around the Application; DeleteAccountViewModel takes one per build.
     */
    public final DeleteAccountPageFactory createDeleteAccountPageFactory() {
      return new DeleteAccountPageFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    public final SearchMembersFragment injectSearchMembersFragmentMembers(SearchMembersFragment instance) {
      SearchMembersFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void inject(MembersListFragment.MembersListEntryPoint point) {
      injectMembersListEntryPointMembers(point);
    }

    /**
     * accountDeletionProvider is the same raw provider as deleteAccountProvider (id 26).
     */
    public final DeletePageDialogs createDeletePageDialogs() {
      return new DeletePageDialogs(accountDeletionProvider, new BackNavigation(), DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getLogOutOnAccountDelete(singletonCImpl));
    }

    public final WebViewFragment injectWebViewFragmentMembers(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getShareHelper(singletonCImpl).get());
      WebViewFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectCourseDetailsEntryPoint(CourseDetailsPageFragment.CourseDetailsEntryPoint point) {
      injectCourseDetailsEntryPoint2(point);
    }

    /**
     * Holds this fragment, so the inflater is tied to it.
     */
    public final EditAccountViewInflatorImpl createEditAccountViewInflatorImpl() {
      return new EditAccountViewInflatorImpl(fragment);
    }

    public final UserSettingsViewModel.ManageSubscriptionUrl createManageSubscriptionUrl() {
      return new UserSettingsViewModel.ManageSubscriptionUrl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    @Override
    public void inject(PostVideoPlayerFragment.EntryPoint point) {
      injectPostVideoPlayer2(point);
    }

    /**
     * Uses the fragment-level getRequiredSubscription().
     */
    public final EventButtonMapper createEventButtonMapper() {
      return new EventButtonMapper(getRequiredSubscription());
    }

    /**
     * The factory is created with the server URL string.
     */
    public final NativeWebViewEventBus.Factory createNativeWebViewEventBusFactory() {
      return new NativeWebViewEventBus.Factory((String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
    }

    @Override
    public void inject(MusicAlbumsFragment fragment) {
      injectMusicAlbumsFragmentMembers(fragment);
    }

    /**
     * A new mapper chain per call; EventsRepository (id 2) receives one when the component first
     * builds it.
     */
    public final EventMapper createEventMapper() {
      return new EventMapper(new ImageMapper(), createEventButtonMapper(), new TimeZoneDto.Mapper());
    }

    /**
     * Reads the scoped updates channel (51) and Gson (10), with a new AccountConverter.
     */
    public final ObserveMessagesNotifications createObserveMessagesNotifications() {
      return new ObserveMessagesNotifications((ObserveUpdatesChannel) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getObserveUpdatesChannel(singletonCImpl).get(), DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountConverter(singletonCImpl), (Gson) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getGson(singletonCImpl).get());
    }

    @Override
    public void inject(OnBoardingAccountFragment.EntryPoint point) {
      injectOnBoardingAccountEntryPointMembers(point);
    }

    /**
     * A new EventTimeFactory with a new TimeNow.Impl per call.
     */
    public final EventTimeFactory createEventTimeFactory() {
      return new EventTimeFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), new TimeNow.Impl());
    }

    public final PostCogwheel createPostCogwheel() {
      return new PostCogwheel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
    }

    @Override
    public void inject(LicensesListFragment.EntryPoint point) {
    }

    /**
     * A new executor per call, built around this fragment and the FragmentModule. Fragment
     * injectors call it directly, while id 18 caches one for ButtonNavigation.
     */
    public final DeepLinkExecutor createDeepLinkExecutor() {
      return DeepLinkExecutor_FragmentModule_ProvideFactory.provide(fragmentModule, fragment, DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), new DeepLinkArgumentsFactory(), (AnalyticsClient) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
    }

    public final PostSubmitErrorMapper createPostSubmitErrorMapper() {
      return new PostSubmitErrorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    @Override
    public void injectDeleteAccountEntryFragment(DeleteAccountEntryFragment fragment) {
      injectDeleteAccountEntry(fragment);
    }

    /**
     * A new friends-and-followings repository with a new FriendsConverter.
     */
    public final FriendsAndFollowingsRepository createFriendsAndFollowingsRepository() {
      return new FriendsAndFollowingsRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), friendsConverter());
    }

    /**
     * Same inputs as the view-model component's createPostsRepository().
     */
    public final PostsRepository createPostsRepository() {
      return new PostsRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), SingletonCImpl.getPostsRepositoryV2(singletonCImpl), (PostUploadedRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getPostUploadedRepository(singletonCImpl).get(), (GetPaywall) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getGetPaywall(singletonCImpl).get(), SingletonCImpl.getPostsConverter(singletonCImpl));
    }

    // Provider for fragment-scoped bindings, selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
            // The app repository itself is a singleton; this id only hands it to fragment-level
            // users, so every fragment sees the same instance.
            return (T) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get();
          case 1:
            // The events repository comes from the reusable provider of id 2.
            return (T) new EventsPagerActivityVM((EventsRepository) FragmentCImpl.getExtraProvider(fragmentCImpl).get());
          // EventsRepository with a new EventMapper and AccountConverter; it is cached per
          // component by extraProvider.
          case 2:
            return (T) new EventsRepository(SingletonCImpl.getRetrofit(singletonCImpl), FragmentCImpl.getEventMapper(fragmentCImpl),
                SingletonCImpl.getAccountConverter(singletonCImpl), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get());
          case 3:
            // Takes the fragment-qualified deep link executor of id 18, so the buttons of one
            // fragment share one executor.
            return (T) new ButtonNavigation(FragmentCImpl.getFragment(fragmentCImpl), (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get(),
                (DeepLinkExecutor) fragmentCImpl.deepLinkProvider.get(), new DeepLinkArgumentsFactory(),
                (UrlNavAction) SingletonCImpl.getUrlNavActionProvider(singletonCImpl).get());
          case 4:
            // The friends screens ask for this id under the badge view model name; they take a
            // FriendsPagerActivityVM.
            return (T) new FriendsPagerActivityVM(FragmentCImpl.getFriendsAndFollowingsRepository(fragmentCImpl),
                singletonCImpl.getFriendRequestsRepository(), (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
          // ActivitiesRepository over this component's cached ActivitiesConverter (6); separate
          // pairs exist in the activity and view-model components.
          case 5:
            return (T) new ActivitiesRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                (ActivitiesConverter) FragmentCImpl.getActivitiesConverterProvider(fragmentCImpl).get());
          case 6:
            return (T) new ActivitiesConverter();
          // GroupInfoViewModel with a new MemberGroup.Factory and MembersRepository plus the
          // scoped groups and account-groups objects.
          case 7:
            return (T) new GroupInfoViewModel(singletonCImpl.getMemberGroupFactory(), SingletonCImpl.getMembersRepository(singletonCImpl),
                singletonCImpl.getGroupsRepository(), (GetAccountGroups) SingletonCImpl.getGetAccountGroups(singletonCImpl).get());
          // Same construction as activity id 8, but unwrapped here, so each get() builds a new
          // dialog factory.
          case 8:
            return (T) new ForceUpgradeDialogFactory((FragmentActivity) ActivityCImpl.getFragmentActivityProvider(activityCImpl).get(),
                (UrlNavAction) SingletonCImpl.getUrlNavActionProvider(singletonCImpl).get(), ActivityCImpl.getForceUpgradeTypeFactory(activityCImpl));
          case 9:
            // The search parameter factory comes from id 15.
            return (T) new MembersDirectoryVM(SingletonCImpl.getMembersRepository(singletonCImpl),
                (FiltersDataSource) SingletonCImpl.getFiltersDataSourceProvider(singletonCImpl).get(),
                singletonCImpl.getConversationsRepository(), new MemberDirectoryListItem.Factory(),
                (MembersSearchParamFactory) fragmentCImpl.searchProvider.get());
          // MembersFragmentVM with a new MembersRepository, the cached friend-requests repository
          // and the shared bus.
          case 10:
            return (T) new MembersFragmentVM(SingletonCImpl.getMembersRepository(singletonCImpl),
                singletonCImpl.getFriendRequestsRepository(), singletonCImpl.getEventBus());
          case 11:
            return (T) fragmentCImpl.createAtMentionWatcherFactory();
          case 12:
            return (T) new ViewModelCreateConversation(singletonCImpl.getConversationsRepository());
          // MusicTrackActivityViewModel over the scoped MusicRepository.
          case 13:
            return (T) new MusicTrackActivityViewModel((MusicRepository) SingletonCImpl.getMusicRepository(singletonCImpl).get());
          case 14:
            // The add-comment screen asks for this id under the notification centre name.
            return (T) new AddCommentFragmentV2VM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                (StickersRepository) singletonCImpl.scopedProvider65.get(), SingletonCImpl.getCommentsRepository(singletonCImpl),
                (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(), singletonCImpl.getEventBus(), singletonCImpl.getPostsV2Cache(),
                singletonCImpl.getSubscriptionVM(), singletonCImpl.networkBatchFileUpload(), singletonCImpl.uploadFileFactory());
          case 15:
            return (T) new MembersSearchParamFactory();
          case 16:
            // The change-email dialog asks for this id under the search members name.
            return (T) new ChangeEmailDialogVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.getEventBus(),
                (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(), (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get());
          case 17:
            // The change-name dialog asks for this id under the web view name.
            return (T) new ChangeNameDialogVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.getEventBus(),
                (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get(), (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
          case 18:
            // Wrapped in DoubleCheck, so this is the one fragment-qualified executor of the
            // fragment.
            return (T) FragmentCImpl.getDeepLinkExecutor(fragmentCImpl);
          // WallPagerImmersiveVM with a new PostsRepository and a new VerticalPostFactory.
          case 19:
            return (T) new WallPagerImmersiveVM((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                singletonCImpl.getHashtagsRepository(), FragmentCImpl.getPostsRepository(fragmentCImpl),
                singletonCImpl.getGroupsRepository(), FragmentCImpl.getVerticalPostFactory(fragmentCImpl));
          // The adapter gets its own executor from getDeepLinkExecutor and a new VideoRepository.
          case 20:
            return (T) new ImmersiveWallPagerAdapter((AnalyticsClient) SingletonCImpl.getAnalyticsClientProvider(singletonCImpl).get(),
                FragmentCImpl.getDeepLinkExecutor(fragmentCImpl), FragmentCImpl.getVideoRepository(fragmentCImpl), (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
          case 21:
            // The email sender comes from the reusable provider of id 22.
            return (T) new EmailConfirmationFragment.ViewModel((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                (SendEmailConfirmation) FragmentCImpl.getAccountRepositoryProvider(fragmentCImpl).get());
          case 22:
            return (T) new SendEmailConfirmation(SingletonCImpl.getRetrofit(singletonCImpl));
          case 23:
            return (T) new BackNavigation();
          case 24:
            return (T) new PaywallErrorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
          case 25:
            // The menu asks for this id under the deep link name; it takes a MenuViewModel.
            return (T) new MenuViewModel((AnalyticsClient) SingletonCImpl.getAnalyticsClientProvider(singletonCImpl).get(), (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(),
                new DeepLinkArgumentsFactory(), (ObserveUserNotifications) SingletonCImpl.getObserveUserNotificationsProvider(singletonCImpl).get());
          // DeleteAccountViewModel with a new page factory and a new DeleteAccountNetwork.
          case 26:
            return (T) new DeleteAccountViewModel(FragmentCImpl.getDeleteAccountPageFactory(fragmentCImpl), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                singletonCImpl.deleteAccountNetwork());
          case 27:
            return (T) new ArticleVM(FragmentCImpl.getArticleRepository(fragmentCImpl));
          // ViewModelMessages takes eight inputs, including the shared push notifications
          // repository (49) and a new ObserveMessagesNotifications.
          case 28:
            return (T) new ViewModelMessages(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), singletonCImpl.getConversationsRepository(),
                singletonCImpl.getFriendRequestsRepository(), (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                (PushNotificationsRepository) SingletonCImpl.getPushNotificationsRepository(singletonCImpl).get(), SingletonCImpl.getRetrofit(singletonCImpl),
                new DeepLinkArgumentsFactory(), FragmentCImpl.getObserveMessagesNotifications(fragmentCImpl));
          // UserSettingsViewModel with a new ManageSubscriptionUrl.
          case 29:
            return (T) new UserSettingsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(), FragmentCImpl.getManageSubscriptionUrl(fragmentCImpl));
          case 30:
            return (T) new ShareFacebook(FragmentCImpl.getFragment(fragmentCImpl));
          // FriendRequestDialog with a new error code mapper around the Application.
          case 31:
            return (T) new FriendRequestDialog(new FriendRequestDialog.ErrorCodeMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl))));
          // InviteFragmentVM: the Application, the account repository, analytics and the scoped
          // Network.
          case 32:
            return (T) new InviteFragmentVM(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)), (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                (AnalyticsClient) SingletonCImpl.getAnalyticsClientProvider(singletonCImpl).get(), (Network) SingletonCImpl.getNetwork(singletonCImpl).get());
          default:
            // Reached only if an id outside 0-32 is passed: the ids set in initialize() and this
            // switch have drifted apart.
            throw new AssertionError(id);
        }
      }
    }
    }

  /**
   * Marker type of the access constructors below. It is never instantiated: callers pass null, and
   * the constructor taking it only forwards to the real one.
   */
  public static final class AccessMarker {
    private AccessMarker() {
    }
  }

  /**
   * Builds an ActivityRetainedCImpl; the caller must first pass a SavedStateHandleHolder.
   */
  public static final class ActivityRetainedCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC.Builder {
    public final SingletonCImpl singletonCImpl;

    public SavedStateHandleHolder savedStateHandleHolder;

    // Access constructor; the marker argument is always ignored.
    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, AccessMarker marker) {
      this(singletonCImpl);
    }

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Like every builder setter below, this stores a non-null argument and returns the builder for
     * chaining.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * The holder must be present for build() to pass; the component is then built from the
     * singleton reference alone.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  public static final class ActivityCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ActivityC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    // Access constructor; the marker argument is always ignored.
    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, AccessMarker marker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Each build makes a new DeepLinkExecutor.ActivityModule for the new component.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, new DeepLinkExecutor.ActivityModule(), activity);
    }
  }

  /**
   * fragmentComponentBuilder() uses the three-argument constructor, the only one this builder has.
   */
  public static final class FragmentCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.FragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Each build makes a new DeepLinkExecutor.FragmentModule.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, new DeepLinkExecutor.FragmentModule(), fragment);
    }
  }

  public static final class ViewWithFragmentCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    // Access constructor; the marker argument is always ignored.
    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, AccessMarker marker) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Builds a view component tied to this fragment component.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  public static final class ViewCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Passes the view on to ViewCImpl's constructor.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  public static final class ViewModelCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ViewModelC.Builder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    // Access constructor; the marker argument is always ignored.
    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, AccessMarker marker) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both the handle and the lifecycle must be set. Each build returns a fresh ViewModelCImpl
     * with its own SingleCheck caches, so helpers are shared only among view models built by one
     * component.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  public static final class ServiceCBuilder implements DiscipleApplication_EntryPoint_HiltComponents.ServiceC.Builder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    // Access constructor; the marker argument is always ignored.
    public ServiceCBuilder(SingletonCImpl singletonCImpl, AccessMarker marker) {
      this(singletonCImpl);
    }

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Each build returns a new ServiceCImpl with its own RxNetwork holder.
     */
    @Override
    public DiscipleApplication_EntryPoint_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for views created inside a fragment. No view of this graph takes field injection, so
   * it only keeps its ancestors.
   */
  public static final class ViewWithFragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Stores the four ancestors.
     */
    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }
}
