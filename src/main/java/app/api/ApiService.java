/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit generates the implementation from
 * the annotations, and each method returns an RxJava Observable that performs the request when
 * subscribed and emits the converted response body. Paths without a leading slash resolve against
 * the base URL, while those with one resolve against the host root. Methods marked @Url take their
 * full target when called. Null boxed or String query arguments are left out of the URL, while
 * primitive ones are always sent. The nested ApiDefaults helpers fill in default arguments
 * according to a bitmask and then call these methods.
 */
package app.api;

import com.daltatra.android.tv.activity.model.AdvertModel;
import com.daltatra.android.tv.activity.model.AreaModel;
import com.daltatra.android.tv.activity.model.BarrageModel;
import com.daltatra.android.tv.activity.model.ClarityModel;
import com.daltatra.android.tv.activity.model.FilterResponseModel;
import com.daltatra.android.tv.activity.model.HotSearchModel;
import com.daltatra.android.tv.activity.model.LoginAreaModel;
import com.daltatra.android.tv.activity.model.StatusActionModel;
import com.daltatra.android.tv.activity.model.UpdateModel;
import com.daltatra.android.tv.activity.model.UserInfoModel;
import com.daltatra.android.tv.activity.model.VideoDetailModel;
import com.daltatra.android.tv.activity.model.VideoRatingModel;
import com.daltatra.android.tv.activity.model.VideoStatusModel;
import com.daltatra.android.tv.activity.model.VipSetMealModel;
import com.daltatra.android.tv.fragment.model.RowModel;
import com.daltatra.android.tv.fragment.model.SearchDramaSeriesModel;
import com.daltatra.android.tv.fragment.model.SearchShortVideoModel;
import com.daltatra.android.tv.fragment.model.VideoModel;
import com.daltatra.android.tv.net.response.HomeTabResp;
import com.daltatra.android.tv.net.response.ListResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Posts the caller's prepared JSON body; the Content-Type listed here overrides whatever media
     * type the RequestBody was built with, and the response is converted into a UserInfoModel.
     */
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Login/Logins")
    Observable<UserInfoModel> login(@Body RequestBody requestBody);

    /**
     * The result is typed as Object, so the caller gets whatever structure the converter produces,
     * with no model class; the same holds for every Object-typed method below.
     */
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Login/Logouts")
    Observable<Object> logout(@Body RequestBody requestBody);

    @GET("api/Login/countrylist")
    Observable<LoginAreaModel> getCountryList();

    @GET("api/login/GetQrCode")
    Observable<Object> getQrCode();

    /**
     * invalidKey and getAuthInfo both send the caller's key as the key query parameter, which is
     * omitted when null.
     */
    @GET("api/login/InvalidKey")
    Observable<Object> invalidKey(@Query("key") String key);

    @GET("api/login/GetAuthInfo")
    Observable<UserInfoModel> getAuthInfo(@Query("key") String key);

    /**
     * The leading slash makes this path absolute on the host, so any path segment in the base URL
     * is dropped, unlike the relative paths around it.
     */
    @GET("/api/Login/Validates")
    Observable<UserInfoModel> validates();

    @GET("api/User/CheckVersion")
    Observable<UpdateModel> checkVersion();

    /**
     * categoryId is a boxed Integer: passing null leaves VipCategoryId out of the query instead of
     * sending a value.
     */
    @GET("api/User/GetVipPayType")
    Observable<VipSetMealModel> getVipPayType(@Query("VipCategoryId") Integer categoryId, @Query("Region") String region);


    @GET("api/user/GetRechargeActivity")
    Observable<Map<String,Object>> getRechargeActivity();

    @GET("api/home/GetAgreement")
    Observable<Object> getAgreement();

    /**
     * The url argument replaces the path entirely; a relative one resolves against the base URL
     * and a full one against its own host, so this can post a JSON body to any address.
     */
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST
    Observable<Object> postToUrl(@Url String url, @Body RequestBody requestBody);


    @GET("api/home/GetMyregion")
    Observable<ListResp<AreaModel>> getMyRegion();

    @GET("api/home/GetUserRegion")
    Observable<Map<String,Object>> getUserRegion();

    @GET("api/List/GetSmallVideo?videoType=3")
    Observable<ListResp<VideoModel>> getSmallVideo(@Query("mediaId") String mediaId, @Query("searchCriteria") String searchCriteria, @Query("page") int page, @Query("size") int size);

    /**
     * Called by ApiDefaults.getRecommendShort, which supplies page 1 and videoType 3 when its mask
     * asks for defaults.
     */
    @GET("api/list/GetReactSmallVideo")
    Observable<ListResp<VideoModel>> getReactSmallVideo(@Query("label") String label, @Query("key") String key, @Query("page") int page, @Query("videoType") int videoType);

    /**
     * Returns a flat string map; videoId is a primitive int and is always sent, while resolution
     * and lastMediaId drop out when null.
     */
    @GET("api/video/GetPlayAddress")
    Observable<Map<String, String>> getPlayAddress(@Query("mediaId") String mediaId, @Query("videoId") int videoId, @Query("resolution") String resolution, @Query("lastMediaId") String lastMediaId);

    @GET
    Observable<ListResp<VideoModel>> fetchVideos(@Url String url, @Query("userid") int userid);

    @GET
    Observable<ListResp<VideoModel>> fetchUserVideos(@Url String url, @Query("page") int page, @Query("userid") int userid);

    @GET
    Observable<ListResp<VideoModel>> fetchVideoList(@Url String url, @Query("page") int page, @Query("ids") String ids, @Query("name") String name, @Query("titleId") String titleId, @Query("userid") int userid);

    @GET("api/List/GetTitleGetData")
    Observable<ListResp<SearchDramaSeriesModel>> getTitleGetData(@Query("SearchCriteria") String searchCriteria);

    @GET("api/List/GetFilterTagsData")
    Observable<ListResp<FilterResponseModel>> getFilterTagsData(@Query("SecondaryID") String tagId);

    @GET("api/List/GetConditionFilterData")
    Observable<ListResp<VideoModel>> getConditionFilterData(@Query("ids") String ids, @Query("page") int page, @Query("size") int size);

    /**
     * Both comment queries take the same parameters; a null replyid is left out of the query
     * instead of being sent.
     */
    @GET("api/Video/GetCommentByParentID")
    Observable<Map<String, Object>> getCommentByParentId(@Query("videoType") int videoType, @Query("page") int page, @Query("size") int size, @Query("mediaId") String mediaId, @Query("replyid") Integer replyid);

    @GET("api/Video/CommentListsV2")
    Observable<Map<String, Object>> getCommentListV2(@Query("videoType") int videoType, @Query("page") int page, @Query("size") int size, @Query("mediaId") String mediaId, @Query("replyid") Integer replyid);

    @GET("api/Video/GetBarrages")
    Observable<ListResp<BarrageModel>> getBarrages(@Query("mediaId") String mediaId, @Query("videoId") Integer videoId, @Query("videoType") Integer videoType);

    @GET("api/Video/GetAdsData")
    Observable<ListResp<AdvertModel>> getAdsData(@Query("type") int type, @Query("region") String region);

    /**
     * Every argument is boxed or a String, so any of them can be null, and a null one is simply
     * absent from the query.
     */
    @GET("api/Video/getplayData")
    Observable<ListResp<ClarityModel>> getPlayData(@Query("mediaId") String mediaId,
                                                   @Query("videoId") Integer videoId,
                                                   @Query("videoType") Integer videoType,
                                                   @Query("resolution") String resolution,
                                                   @Query("lastMediaId") String lastMediaId,
                                                   @Query("liveLine") String liveLine,
                                                   @Query("subtitlePrefer") String subtitlePrefer);

    @GET("api/Video/VideoLikes")
    Observable<Map<String, Object>> getVideoLikes(@Query("mediaId") String mediaId, @Query("videoType") Integer videoType);

    @GET("api/Video/VideoDisLikes")
    Observable<Map<String, Object>> getVideoDisLikes(@Query("mediaId") String mediaId, @Query("videoType") int videoType);

    @GET("api/Video/VideoDetails")
    Observable<VideoDetailModel> getVideoDetails(@Query("mediaId") String mediaId);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/VideoRatingDetails")
    Observable<VideoRatingModel> getVideoRatingDetails(@Body RequestBody requestBody);

    @GET("api/list/GetLiveChannel")
    Observable<ListResp<RowModel>> getLiveChannel();

    @GET
    Observable<ListResp<RowModel>> fetchRegionRows(@Url String url, @Query("region") String region);

    @GET("api/list/GetOnLineList")
    Observable<ListResp<VideoModel>> getOnLineList();

    /**
     * Also starts with a slash, so it ignores any path in the base URL; the response is the
     * dedicated HomeTabResp, not a ListResp.
     */
    @GET("/api/List/NavigationBar")
    Observable<HomeTabResp> getNavigationBar();

    @GET("api/list/GetRelatedVideo")
    Observable<ListResp<VideoModel>> getRelatedVideo(@Query("mediaId") String mediaId);

    @GET("api/Video/VideoChooseGather")
    Observable<ListResp<VideoModel>> getVideoChooseGather(@Query("mediaId") String mediaId);

    /**
     * Annotation order does not matter to Retrofit; the JSON headers are sent even though this GET
     * carries no body.
     */
    @GET("api/User/GetMyScjVideoList")
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    Observable<ListResp<VideoModel>> getMyScjVideoList(@Query("page") int page, @Query("size") int size);

    /**
     * Unlike the neighbouring methods, this decodes a bare JSON list instead of a ListResp
     * wrapper.
     */
    @GET("api/list/GetSmallSearchCondition")
    Observable<List<FilterResponseModel>> getSmallSearchCondition(@Query("categoryId") String categoryId);

    /**
     * Same endpoint and fixed videoType=3 as getSmallVideo, but decoded into SearchShortVideoModel
     * and sending SearchCriteria with a capital S.
     */
    @GET("api/List/GetSmallVideo?videoType=3")
    Observable<ListResp<SearchShortVideoModel>> getSmallVideoBySearch(@Query("SearchCriteria") String searchCriteria, @Query("page") int page, @Query("size") int size);

    @GET("api/Video/GetWorkStatus")
    Observable<VideoStatusModel> getWorkStatus(@Query("mediaId") String mediaId);

    /**
     * The fixed videoType=3 in the path comes before the appended page and size.
     */
    @GET("api/User/GetMyScjSmallVideoList?videoType=3")
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    Observable<ListResp<VideoModel>> getMyScjSmallVideoList(@Query("page") int page, @Query("size") int size);

    @GET("api/Video/AddToScjs")
    Observable<StatusActionModel> addToScjs(@Query("mediaId") String mediaId, @Query("videoType") int videoType);

    @GET("api/User/GetUpperVideoList")
    Observable<ListResp<VideoModel>> getUpperVideoList(@Query("userId") int userId, @Query("page") int page, @Query("size") int size);

    @GET("api/User/GetUserAttentionList")
    Observable<ListResp<UserInfoModel>> getUserAttentionList(@Query("page") int page, @Query("size") int size);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/User/DeleteScjVideo")
    Observable<Object> deleteScjVideo(@Query("DeleteType") int deleteType, @Query("vids") String ids);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/user/DeleteAllScjVideo")
    Observable<Object> deleteAllScjVideo(@Query("DeleteType") int deleteType);

    @GET("api/Video/FocusUPMaster")
    Observable<StatusActionModel> focusUpper(@Query("userId") int id);

    @GET("api/Video/ReplyLike")
    Observable<StatusActionModel> replyLike(@Query("videoType") int videoType, @Query("ReplyID") int replyId);


    @GET
    Observable<Object> fetchUrl(@Url String url);

    @GET("api/User/GetUpperInfo")
    Observable<UserInfoModel> getUpperInfo(@Query("userId") int userId);

    /**
     * The boolean status is written into the query as true or false; ApiDefaults.removeBlackList
     * wraps this call.
     */
    @GET("api/User/PreventUser")
    Observable<Map<String, Object>> preventUser(@Query("uid") int uid, @Query("status") boolean status);

    @GET("api/User/GetUpperSmallVideoList")
    Observable<ListResp<VideoModel>> getUpperSmallVideoList(@Query("userId") int userId, @Query("page") int page, @Query("size") int size);

    @GET("api/Video/PlayCountUpdate")
    Observable<Map<String, Object>> playCountUpdate(@Query("mediaId") String mediaId);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/AddWatchTime")
    Observable<Object> addWatchTime(@Body RequestBody requestBody);

    @GET("api/video/CheckIsCollection")
    Observable<Map<String, Object>> checkIsCollection(@Query("mediaId") String mediaId);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/AddPlayRecord")
    Observable<Object> addPlayRecord(@Body RequestBody requestBody);

    /**
     * removePlayRecord and delPlayRecord pass their arguments only in the query string; ids is a
     * single int, so each delPlayRecord call carries one value.
     */
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/RemovePlayRecord")
    Observable<Object> removePlayRecord(@Query("isNormalVideo") int isNormalVideo);

    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/DelPlayRecord")
    Observable<Object> delPlayRecord(@Query("VideoType") int videoType, @Query("ids") int ids);

    /**
     * A POST that reads a paged list, with all four int arguments always sent as query parameters.
     */
    @Headers(
            value = {
                    "Content-Type: application/json",
                    "Accept: application/json"
            }
    )
    @POST("api/Video/GetPlayRecordList")
    Observable<ListResp<VideoModel>> getPlayRecordList(@Query("isNormalVideo") int isNormalVideo, @Query("videoType") int videoType, @Query("size") int size, @Query("page") int page);

    /**
     * Sent as a POST with no body and, unlike the other POSTs, without the JSON headers.
     */
    @POST("api/Home/GetHotSearch")
    Observable<ListResp<HotSearchModel>> getHotSearch();

    /* Default-argument bridges: each set bit in mask replaces the matching argument with its default. */
    abstract class ApiDefaults {
        /**
         * Throws UnsupportedOperationException when obj is non-null. Otherwise bit 1 nulls label,
         * bit 2 nulls key, bit 4 sets page to 1 and bit 8 sets videoType to 3. Example: mask 12
         * with label "a" sends label=a, page=1 and videoType=3, plus key only if it was non-null.
         */
        public static Observable getRecommendShort(ApiService apiService, String label, String key, int page, int videoType, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRecommendShort");
            }
            return apiService.getReactSmallVideo((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? null : key, (mask & 4) != 0 ? 1 : page, (mask & 8) != 0 ? 3 : videoType);
        }

        /**
         * Bits 1 and 2 null mediaId and searchCriteria, bit 4 sets page to 1 and bit 8 sets size
         * to 30. Example: mask 10 with page 2 calls getSmallVideo(mediaId, null, 2, 30), so
         * searchCriteria drops out of the query.
         */
        public static Observable getShortVideoList(ApiService apiService, String mediaId, String searchCriteria, int page, int size, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShortVideoList");
            }
            return apiService.getSmallVideo((mask & 1) != 0 ? null : mediaId, (mask & 2) != 0 ? null : searchCriteria, (mask & 4) != 0 ? 1 : page, (mask & 8) != 0 ? 30 : size);
        }

        /**
         * Only bits 8 and 16 are read: bit 8 swaps mediaId for an empty string and bit 16 sets
         * replyid to 0, while videoType, page and size always pass through. Example: mask 16 with
         * replyid null sends replyid=0 instead of omitting it.
         */
        public static Observable commentList(ApiService apiService, int videoType, int page, int size, String mediaId, Integer replyid, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: commentList");
            }
            return apiService.getCommentListV2(videoType, page, size, (mask & 8) != 0 ? "" : mediaId, (mask & 16) != 0 ? Integer.valueOf(0) : replyid);
        }

        /**
         * Only bit 2 is read, and it forces status to true; uid always passes through, so mask 1
         * changes nothing.
         */
        public static Observable removeBlackList(ApiService apiService, int uid, boolean status, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeBlackList");
            }
            return apiService.preventUser(uid, (mask & 2) != 0 ? true : status);
        }
    }
}
