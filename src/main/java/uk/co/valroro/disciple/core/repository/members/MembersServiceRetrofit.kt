/*
 * Declares the Retrofit HTTP endpoints for member search, new members, event attendees, group
 * details and membership management, and users who liked a post. Calls that return data give an
 * RxJava Single, and calls where only success matters give a Completable. With the RxJava call
 * adapter, no request is sent until the result is subscribed. Paged lists start from a fixed path
 * and then follow the next-page link taken from the previous response, passed through @Url. Member
 * search fetches its filter schema separately and posts a MembersSearchParam.
 */
package uk.co.valroro.disciple.core.repository.members

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url
import uk.co.valroro.disciple.core.repository.members.dto.GetMembersResponseDto
import uk.co.valroro.disciple.core.repository.members.dto.GroupJoinRequestDto
import uk.co.valroro.disciple.core.repository.members.dto.GroupMembershipRequestResponseDto
import uk.co.valroro.disciple.core.repository.members.dto.GroupResponseDto
import uk.co.valroro.disciple.core.repository.members.dto.SearchFiltersResponse
import uk.co.valroro.disciple.core.repository.members.dto.SearchMembersResponseDto
import uk.co.valroro.disciple.core.repository.members.model.entity.MembersSearchParam

interface MembersServiceRetrofit {

    @GET("/api/v2/member_search/schema")
    fun getSearchFilters(): Single<SearchFiltersResponse>

    @POST("/api/v2/member_search")
    fun membersSearch(@Body searchParam: MembersSearchParam): Single<SearchMembersResponseDto>

    /**
     * The whole target comes from the previous search response's next link, and MembersConverter
     * copies that link into ListWithNextPage.nextPage. Pass the same MembersSearchParam again so
     * the following page belongs to the same query.
     */
    @POST
    fun getMembersSearchNextPage(@Url url: String, @Body searchParam: MembersSearchParam): Single<SearchMembersResponseDto>

    @GET("/api/v2/new_members")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("/api/v2/events/{key}/going_users")
    fun getEventMembers(@Path("key") eventKey: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}")
    fun getGroup(@Path("key") key: String): Single<GroupResponseDto>

    /**
     * Retrofit serializes whatever object the caller passes here with the configured converter.
     * That serialized form is the exact payload of the join request, so the caller controls it.
     */
    @POST("/api/v2/groups/{key}/membership")
    fun joinGroup(
        @Path("key") key: String?,
        @Body emptyBody: Any
    ): Single<GroupJoinRequestDto>

    /**
     * Leaving drops an existing membership, while cancelMembershipRequest below withdraws a
     * pending request on a separate endpoint. Neither returns a body.
     */
    @DELETE("/api/v2/groups/{key}/membership")
    fun leaveGroup(@Path("key") key: String?): Completable

    @DELETE("/api/v2/groups/{key}/membership_request")
    fun cancelMembershipRequest(@Path("key") key: String?): Completable

    @GET("/api/v2/groups/{key}/membership_requests")
    fun getMembershipRequest(@Path("key") key: String?): Single<GroupMembershipRequestResponseDto>

    /**
     * A relative link resolves against the Retrofit base URL, and an absolute link replaces it.
     */
    @GET
    fun getNextGroupMembershipPage(
        @Url nextPageLink: String
    ): Single<GroupMembershipRequestResponseDto>

    /**
     * Both path segments are filled in, with userId written as its decimal number. Declining uses
     * the sibling ignore endpoint, not a delete.
     */
    @POST("/api/v2/groups/{key}/membership_requests/{user_id}/approve")
    fun approveMembershipRequest(
        @Path("key") key: String,
        @Path("user_id") userId: Long
    ): Completable

    @POST("/api/v2/groups/{key}/membership_requests/{user_id}/ignore")
    fun declineMembershipRequest(
        @Path("key") key: String,
        @Path("user_id") userId: Long
    ): Completable

    @GET("/api/v2/groups/{key}/new_members")
    fun getGroupNewMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/members")
    fun getGroupMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    // moves forward through the memberships
    @GET
    fun getNextGroupMembers(
        @Url nextPageLink: String
    ): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/admin_members")
    fun getGroupAdminMembers(@Path("key") key: String?): Single<GetMembersResponseDto>


    @GET("/api/v2/posts/{key}/liking_users")
    fun getPostLikedMembers(
        @Path("key") key: String?
    ): Single<GetMembersResponseDto>

}
