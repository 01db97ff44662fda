/*
 * Declares the Retrofit endpoints for account groups, single groups, their member lists and
 * membership requests. Each call is a GET returning a Single that emits one parsed DTO, with the
 * group key substituted into the path. GroupConverter.convertMembershipResponse accepts the
 * membership request DTO.
 */
package uk.co.valroro.disciple.core.repository.groups

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

import uk.co.valroro.disciple.core.repository.members.dto.GetMembersResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GetGroupsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupMembershipRequestsResponseDto
import uk.co.valroro.disciple.core.service.groups.dto.GroupResponseDto

interface GroupsApi {

    @GET("/api/v3/account/groups")
    fun getGroups(): Single<GetGroupsResponseDto>

    @GET("/api/v2/account/available_groups")
    fun getAvailableGroups(): Single<GetGroupsResponseDto>

    @GET("/api/v2/groups/{key}")
    fun getGroup(@Path("key") key: String?): Single<GroupResponseDto>

    @GET("/api/v2/groups/{key}/members")
    fun getGroupMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/admin_members")
    fun getGroupAdminMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    /**
     * Unlike the group-scoped member calls, this takes no key, so the request is not tied to one
     * group.
     */
    @GET("/api/v2/new_members")
    fun getAppNewMembers(): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/new_members")
    fun getGroupNewMembers(@Path("key") key: String?): Single<GetMembersResponseDto>

    @GET("/api/v2/groups/{key}/membership_requests")
    fun getMembershipRequests(@Path("key") key: String?): Single<GroupMembershipRequestsResponseDto>

}
