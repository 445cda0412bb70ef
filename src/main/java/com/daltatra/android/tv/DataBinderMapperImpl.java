/*
 * Maps layout ids to binding classes so the data-binding runtime can build the right
 * ViewDataBinding for an inflated view. A layout id is first turned into a small internal number
 * through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then checks the view's tag and picks one of two
 * factory methods by the range that number falls in, and the matching case constructs the
 * BindingImpl for that layout. getLayoutId runs the reverse path, from a tag string back to a
 * layout id, through LayoutIdLookup, while convertBrIdToString resolves binding variable ids
 * through InnerBrLookup. Every table is static, filled once when its class is first used, and only
 * read afterwards.
 */
package com.daltatra.android.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltatra.android.tv.databinding.ActivityAdvertAreaBindingImpl;
import com.daltatra.android.tv.databinding.ActivityAreaSelectBindingImpl;
import com.daltatra.android.tv.databinding.ActivityHistoryRecordBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLauncherBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLiveFullPlayerBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLoginBindingImpl;
import com.daltatra.android.tv.databinding.ActivityLoginOutBindingImpl;
import com.daltatra.android.tv.databinding.ActivityMainBindingImpl;
import com.daltatra.android.tv.databinding.ActivityMineBindingImpl;
import com.daltatra.android.tv.databinding.ActivitySearchBindingImpl;
import com.daltatra.android.tv.databinding.ActivityShortFullPlayerBindingImpl;
import com.daltatra.android.tv.databinding.ActivityShortVideoBindingImpl;
import com.daltatra.android.tv.databinding.ActivityTelevisionBindingImpl;
import com.daltatra.android.tv.databinding.ActivityUpperBindingImpl;
import com.daltatra.android.tv.databinding.ActivityUserAttentionBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVideoDetailBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVideoFilterBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVipBindingImpl;
import com.daltatra.android.tv.databinding.ActivityVipPrivilegeBindingImpl;
import com.daltatra.android.tv.databinding.ActivityWebViewBindingImpl;
import com.daltatra.android.tv.databinding.DialogUpdateVersionBindingImpl;
import com.daltatra.android.tv.databinding.DialogVipPrivilegeBindingImpl;
import com.daltatra.android.tv.databinding.FragmentCommentBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLiveSportStyleBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginAccountEmailBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginPhoneBindingImpl;
import com.daltatra.android.tv.databinding.FragmentLoginScanBindingImpl;
import com.daltatra.android.tv.databinding.FragmentShortVideoBindingImpl;
import com.daltatra.android.tv.databinding.FragmentStyleTelevisionBindingImpl;
import com.daltatra.android.tv.databinding.FragmentTabMainBindingImpl;
import com.daltatra.android.tv.databinding.FragmentVideoInfoBindingImpl;
import com.daltatra.android.tv.databinding.ItemFilterRightBindingImpl;
import com.daltatra.android.tv.databinding.LayoutAdvertInfoBindingImpl;
import com.daltatra.android.tv.databinding.LayoutDanmakuViewBindingImpl;
import com.daltatra.android.tv.databinding.LayoutEnsureCancelTipsDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutExitAppDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutExitVipDialogBindingImpl;
import com.daltatra.android.tv.databinding.LayoutFixCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutGestureCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutListRecyclerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutMenuCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutPauseAdvertBindingImpl;
import com.daltatra.android.tv.databinding.LayoutPlayerErrorBindingImpl;
import com.daltatra.android.tv.databinding.LayoutShortMenuBindingImpl;
import com.daltatra.android.tv.databinding.LayoutShortVideoControllerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutSubtitleViewBindingImpl;
import com.daltatra.android.tv.databinding.LayoutTopBindingImpl;
import com.daltatra.android.tv.databinding.LayoutTvMenuCoverBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVideoControllerBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVideoLoadingBindingImpl;
import com.daltatra.android.tv.databinding.LayoutVipTipBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.xxx.ku.R;

/**
 * Stateless apart from the static tables, so any number of instances give the same answers; each
 * instance only routes a request to one of the fixed tables or factory cases below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run from 1 to 51, one per layout, in the same order as the layout names. 0 is
   * never assigned, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads
   * 0 as an unknown layout. Adding a layout means adding a new unique constant, a lookup entry, a
   * factory case and a tag entry together.
   */
  private static final int LAYOUT_ACTIVITYADVERTAREA = 1;

  private static final int LAYOUT_ACTIVITYAREASELECT = 2;

  private static final int LAYOUT_ACTIVITYHISTORYRECORD = 3;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 4;

  private static final int LAYOUT_ACTIVITYLIVEFULLPLAYER = 5;

  private static final int LAYOUT_ACTIVITYLOGIN = 6;

  private static final int LAYOUT_ACTIVITYLOGINOUT = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYMINE = 9;

  private static final int LAYOUT_ACTIVITYSEARCH = 10;

  private static final int LAYOUT_ACTIVITYSHORTFULLPLAYER = 11;

  private static final int LAYOUT_ACTIVITYSHORTVIDEO = 12;

  private static final int LAYOUT_ACTIVITYTELEVISION = 13;

  private static final int LAYOUT_ACTIVITYUPPER = 14;

  private static final int LAYOUT_ACTIVITYUSERATTENTION = 15;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 16;

  private static final int LAYOUT_ACTIVITYVIDEOFILTER = 17;

  private static final int LAYOUT_ACTIVITYVIP = 18;

  private static final int LAYOUT_ACTIVITYVIPPRIVILEGE = 19;

  /**
   * 20 is the last of the activity layouts; dialogs, fragments, the item and the plain layouts
   * follow in name order, so the numbers keep rising without gaps.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 20;

  private static final int LAYOUT_DIALOGUPDATEVERSION = 21;

  private static final int LAYOUT_DIALOGVIPPRIVILEGE = 22;

  private static final int LAYOUT_FRAGMENTCOMMENT = 23;

  private static final int LAYOUT_FRAGMENTLIVESPORTSTYLE = 24;

  private static final int LAYOUT_FRAGMENTLOGINACCOUNTEMAIL = 25;

  private static final int LAYOUT_FRAGMENTLOGINPHONE = 26;

  private static final int LAYOUT_FRAGMENTLOGINSCAN = 27;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 28;

  private static final int LAYOUT_FRAGMENTSTYLETELEVISION = 29;

  private static final int LAYOUT_FRAGMENTTABMAIN = 30;

  private static final int LAYOUT_FRAGMENTVIDEOINFO = 31;

  private static final int LAYOUT_ITEMFILTERRIGHT = 32;

  private static final int LAYOUT_LAYOUTADVERTINFO = 33;

  private static final int LAYOUT_LAYOUTDANMAKUVIEW = 34;

  private static final int LAYOUT_LAYOUTENSURECANCELTIPSDIALOG = 35;

  private static final int LAYOUT_LAYOUTEXITAPPDIALOG = 36;

  private static final int LAYOUT_LAYOUTEXITVIPDIALOG = 37;

  private static final int LAYOUT_LAYOUTFIXCOVER = 38;

  private static final int LAYOUT_LAYOUTGESTURECOVER = 39;

  private static final int LAYOUT_LAYOUTLISTRECYCLER = 40;

  private static final int LAYOUT_LAYOUTMENUCOVER = 41;

  private static final int LAYOUT_LAYOUTPAUSEADVERT = 42;

  private static final int LAYOUT_LAYOUTPLAYERERROR = 43;

  private static final int LAYOUT_LAYOUTSHORTMENU = 44;

  private static final int LAYOUT_LAYOUTSHORTVIDEOCONTROLLER = 45;

  private static final int LAYOUT_LAYOUTSUBTITLEVIEW = 46;

  private static final int LAYOUT_LAYOUTTOP = 47;

  private static final int LAYOUT_LAYOUTTVMENUCOVER = 48;

  private static final int LAYOUT_LAYOUTVIDEOCONTROLLER = 49;

  /**
   * 50 is the highest number handled by createFirstGroupBinding, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTVIDEOLOADING = 50;

  /**
   * 51 is the only number above 50, so it is the lone case in createSecondGroupBinding: (51 - 1) /
   * 50 = 1.
   */
  private static final int LAYOUT_LAYOUTVIPTIP = 51;

  /**
   * Maps each layout id to its internal number. The initial capacity of 51 matches the number of
   * puts in the static block below, so the array does not need to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(51);

  static {
    // Each layout id must appear once. A second put with the same key would overwrite the first,
    // leaving one internal number unreachable from any layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advert_area, LAYOUT_ACTIVITYADVERTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_select, LAYOUT_ACTIVITYAREASELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history_record, LAYOUT_ACTIVITYHISTORYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_full_player, LAYOUT_ACTIVITYLIVEFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_out, LAYOUT_ACTIVITYLOGINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_full_player, LAYOUT_ACTIVITYSHORTFULLPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_short_video, LAYOUT_ACTIVITYSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_television, LAYOUT_ACTIVITYTELEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upper, LAYOUT_ACTIVITYUPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_attention, LAYOUT_ACTIVITYUSERATTENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_filter, LAYOUT_ACTIVITYVIDEOFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip, LAYOUT_ACTIVITYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_privilege, LAYOUT_ACTIVITYVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_version, LAYOUT_DIALOGUPDATEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_privilege, LAYOUT_DIALOGVIPPRIVILEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, LAYOUT_FRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_sport_style, LAYOUT_FRAGMENTLIVESPORTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_account_email, LAYOUT_FRAGMENTLOGINACCOUNTEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_phone, LAYOUT_FRAGMENTLOGINPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_scan, LAYOUT_FRAGMENTLOGINSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_style_television, LAYOUT_FRAGMENTSTYLETELEVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_main, LAYOUT_FRAGMENTTABMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_info, LAYOUT_FRAGMENTVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_right, LAYOUT_ITEMFILTERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_advert_info, LAYOUT_LAYOUTADVERTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_danmaku_view, LAYOUT_LAYOUTDANMAKUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ensure_cancel_tips_dialog, LAYOUT_LAYOUTENSURECANCELTIPSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exit_app_dialog, LAYOUT_LAYOUTEXITAPPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_exit_vip_dialog, LAYOUT_LAYOUTEXITVIPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fix_cover, LAYOUT_LAYOUTFIXCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_gesture_cover, LAYOUT_LAYOUTGESTURECOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_list_recycler, LAYOUT_LAYOUTLISTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_menu_cover, LAYOUT_LAYOUTMENUCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_pause_advert, LAYOUT_LAYOUTPAUSEADVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_error, LAYOUT_LAYOUTPLAYERERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_menu, LAYOUT_LAYOUTSHORTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_short_video_controller, LAYOUT_LAYOUTSHORTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_subtitle_view, LAYOUT_LAYOUTSUBTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_top, LAYOUT_LAYOUTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tv_menu_cover, LAYOUT_LAYOUTTVMENUCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_controller, LAYOUT_LAYOUTVIDEOCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_loading, LAYOUT_LAYOUTVIDEOLOADING);
    // A layout missing from this block makes getDataBinder return null for it, even if a
    // BindingImpl class and a factory case exist.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_tip, LAYOUT_LAYOUTVIPTIP);
  }

  /**
   * Builds the binding for internal numbers 1 to 50. Each case compares the view's tag with the
   * one string its layout must carry. On a match it constructs the matching BindingImpl from the
   * given component and view, and otherwise it throws IllegalArgumentException naming the layout
   * and the tag received.
   */
  private ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    // internalId comes from INTERNAL_LAYOUT_ID_LOOKUP, and getDataBinder only calls this method
    // when (internalId - 1) / 50 is 0, so only the constants 1 to 50 arrive here. Each of them has
    // a case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYADVERTAREA: {
        // The literal is on the left, so equals does not throw for a null tag; such a tag would
        // fall through to the exception. getDataBinder already rejects null before calling, so in
        // practice the tag is always non-null here.
        if ("layout/activity_advert_area_0".equals(tag)) {
          return new ActivityAdvertAreaBindingImpl(bindingComponent, view);
        }
        // A tag naming another layout, for example when a different file's root view is passed
        // under this layout id, ends here instead of constructing ActivityAdvertAreaBindingImpl on
        // that view.
        throw new IllegalArgumentException("The tag for activity_advert_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAREASELECT: {
        if ("layout/activity_area_select_0".equals(tag)) {
          return new ActivityAreaSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_area_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHISTORYRECORD: {
        if ("layout/activity_history_record_0".equals(tag)) {
          return new ActivityHistoryRecordBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_history_record is invalid. Received: " + tag);
      }
      // The cases follow the numeric order of the constants, so the position of a case in the
      // switch matches its internal number.
      case  LAYOUT_ACTIVITYLAUNCHER: {
        if ("layout/activity_launcher_0".equals(tag)) {
          return new ActivityLauncherBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEFULLPLAYER: {
        if ("layout/activity_live_full_player_0".equals(tag)) {
          return new ActivityLiveFullPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_full_player is invalid. Received: " + tag);
      }
      // The match is exact string equality, so this case does not accept the tag of
      // activity_login_out below, even though the names share a prefix.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Has its own number and tag, separate from activity_login, so each of the two layouts
      // reaches only its own BindingImpl.
      case  LAYOUT_ACTIVITYLOGINOUT: {
        if ("layout/activity_login_out_0".equals(tag)) {
          return new ActivityLoginOutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_out is invalid. Received: " + tag);
      }
      // Same tag check as every case: only the exact string constructs ActivityMainBindingImpl,
      // and any other non-null tag throws with the received value in the message.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINE: {
        if ("layout/activity_mine_0".equals(tag)) {
          return new ActivityMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHORTFULLPLAYER: {
        if ("layout/activity_short_full_player_0".equals(tag)) {
          return new ActivityShortFullPlayerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_full_player is invalid. Received: " + tag);
      }
      // activity_short_video and fragment_short_video have distinct numbers and tags, so a
      // fragment view passed with this layout id fails the check here.
      case  LAYOUT_ACTIVITYSHORTVIDEO: {
        if ("layout/activity_short_video_0".equals(tag)) {
          return new ActivityShortVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTELEVISION: {
        if ("layout/activity_television_0".equals(tag)) {
          return new ActivityTelevisionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_television is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPPER: {
        if ("layout/activity_upper_0".equals(tag)) {
          return new ActivityUpperBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_upper is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERATTENTION: {
        if ("layout/activity_user_attention_0".equals(tag)) {
          return new ActivityUserAttentionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_attention is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEODETAIL: {
        if ("layout/activity_video_detail_0".equals(tag)) {
          return new ActivityVideoDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOFILTER: {
        if ("layout/activity_video_filter_0".equals(tag)) {
          return new ActivityVideoFilterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIP: {
        if ("layout/activity_vip_0".equals(tag)) {
          return new ActivityVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
      }
      // The activity and dialog versions of vip_privilege are told apart only by their tag
      // prefixes, activity_ and dialog_, which the exact comparison respects.
      case  LAYOUT_ACTIVITYVIPPRIVILEGE: {
        if ("layout/activity_vip_privilege_0".equals(tag)) {
          return new ActivityVipPrivilegeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_vip_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new ActivityWebViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      // Dialog layouts use the same path as activities: a known id, a tag check, then construction
      // from bindingComponent and view.
      case  LAYOUT_DIALOGUPDATEVERSION: {
        if ("layout/dialog_update_version_0".equals(tag)) {
          return new DialogUpdateVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_update_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPPRIVILEGE: {
        if ("layout/dialog_vip_privilege_0".equals(tag)) {
          return new DialogVipPrivilegeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_privilege is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMENT: {
        if ("layout/fragment_comment_0".equals(tag)) {
          return new FragmentCommentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIVESPORTSTYLE: {
        if ("layout/fragment_live_sport_style_0".equals(tag)) {
          return new FragmentLiveSportStyleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_sport_style is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINACCOUNTEMAIL: {
        if ("layout/fragment_login_account_email_0".equals(tag)) {
          return new FragmentLoginAccountEmailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_account_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINPHONE: {
        if ("layout/fragment_login_phone_0".equals(tag)) {
          return new FragmentLoginPhoneBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINSCAN: {
        if ("layout/fragment_login_scan_0".equals(tag)) {
          return new FragmentLoginScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_scan is invalid. Received: " + tag);
      }
      // Separate from the activity_short_video case above. The same name suffix does not share a
      // number or a BindingImpl.
      case  LAYOUT_FRAGMENTSHORTVIDEO: {
        if ("layout/fragment_short_video_0".equals(tag)) {
          return new FragmentShortVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTYLETELEVISION: {
        if ("layout/fragment_style_television_0".equals(tag)) {
          return new FragmentStyleTelevisionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_style_television is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABMAIN: {
        if ("layout/fragment_tab_main_0".equals(tag)) {
          return new FragmentTabMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOINFO: {
        if ("layout/fragment_video_info_0".equals(tag)) {
          return new FragmentVideoInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_info is invalid. Received: " + tag);
      }
      // The only item layout in the table. It goes through the same single-view path as screens
      // and dialogs.
      case  LAYOUT_ITEMFILTERRIGHT: {
        if ("layout/item_filter_right_0".equals(tag)) {
          return new ItemFilterRightBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_right is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADVERTINFO: {
        if ("layout/layout_advert_info_0".equals(tag)) {
          return new LayoutAdvertInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_advert_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDANMAKUVIEW: {
        if ("layout/layout_danmaku_view_0".equals(tag)) {
          return new LayoutDanmakuViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_danmaku_view is invalid. Received: " + tag);
      }
      // The longest tag in the table. It is still compared as a whole string, so a shorter or
      // longer tag never matches.
      case  LAYOUT_LAYOUTENSURECANCELTIPSDIALOG: {
        if ("layout/layout_ensure_cancel_tips_dialog_0".equals(tag)) {
          return new LayoutEnsureCancelTipsDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_ensure_cancel_tips_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXITAPPDIALOG: {
        if ("layout/layout_exit_app_dialog_0".equals(tag)) {
          return new LayoutExitAppDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exit_app_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEXITVIPDIALOG: {
        if ("layout/layout_exit_vip_dialog_0".equals(tag)) {
          return new LayoutExitVipDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_exit_vip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFIXCOVER: {
        if ("layout/layout_fix_cover_0".equals(tag)) {
          return new LayoutFixCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_fix_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTGESTURECOVER: {
        if ("layout/layout_gesture_cover_0".equals(tag)) {
          return new LayoutGestureCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_gesture_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTRECYCLER: {
        if ("layout/layout_list_recycler_0".equals(tag)) {
          return new LayoutListRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_recycler is invalid. Received: " + tag);
      }
      // Not the same as layout_tv_menu_cover below. Each has its own constant, tag and
      // BindingImpl.
      case  LAYOUT_LAYOUTMENUCOVER: {
        if ("layout/layout_menu_cover_0".equals(tag)) {
          return new LayoutMenuCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAUSEADVERT: {
        if ("layout/layout_pause_advert_0".equals(tag)) {
          return new LayoutPauseAdvertBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_pause_advert is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLAYERERROR: {
        if ("layout/layout_player_error_0".equals(tag)) {
          return new LayoutPlayerErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_player_error is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHORTMENU: {
        if ("layout/layout_short_menu_0".equals(tag)) {
          return new LayoutShortMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_short_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHORTVIDEOCONTROLLER: {
        if ("layout/layout_short_video_controller_0".equals(tag)) {
          return new LayoutShortVideoControllerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_short_video_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSUBTITLEVIEW: {
        if ("layout/layout_subtitle_view_0".equals(tag)) {
          return new LayoutSubtitleViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_subtitle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOP: {
        if ("layout/layout_top_0".equals(tag)) {
          return new LayoutTopBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_top is invalid. Received: " + tag);
      }
      // Exact comparison keeps this case apart from layout_menu_cover, even though both end in
      // menu_cover.
      case  LAYOUT_LAYOUTTVMENUCOVER: {
        if ("layout/layout_tv_menu_cover_0".equals(tag)) {
          return new LayoutTvMenuCoverBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tv_menu_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEOCONTROLLER: {
        if ("layout/layout_video_controller_0".equals(tag)) {
          return new LayoutVideoControllerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_controller is invalid. Received: " + tag);
      }
      // Last case of the first group, number 50. Any layout numbered 51 or higher has to be
      // handled in createSecondGroupBinding instead.
      case  LAYOUT_LAYOUTVIDEOLOADING: {
        if ("layout/layout_video_loading_0".equals(tag)) {
          return new LayoutVideoLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_loading is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId matches no case above. The current constants 1 to 50 all have
    // one, and the caller passes this null straight back.
    return null;
  }

  /**
   * Builds the binding for internal numbers 51 to 100. Only 51, layout_vip_tip, is defined, and it
   * uses the same tag check and exception as the first group.
   */
  private ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Reached through getDataBinder's group index 1, computed as (51 - 1) / 50.
      case  LAYOUT_LAYOUTVIPTIP: {
        if ("layout/layout_vip_tip_0".equals(tag)) {
          return new LayoutVipTipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_vip_tip is invalid. Received: " + tag);
      }
    }
    // Null for any other number in the 51 to 100 range, none of which the lookup table holds.
    return null;
  }

  /**
   * Single-view entry point. Returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. For a
   * known layout it throws RuntimeException if the view has no tag, and IllegalArgumentException
   * from the factory if the tag is present but wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, and no constant uses 0, so a result of 0
    // marks a layout this mapper does not know.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the factory compares the same value that was
      // checked for null.
      final Object tag = view.getTag();
      // A missing tag is rejected here for every known layout before any factory runs. It raises
      // RuntimeException, while a tag that is present but wrong raises IllegalArgumentException in
      // the factory.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Example: internal number 8, activity_main, gives (8 - 1) / 50 = 0 and lands here. Number
        // 50 gives 49 / 50 = 0 as well.
        case 0: {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        // Only internal number 51 reaches this branch, since (51 - 1) / 50 = 1 and no constant is
        // larger.
        case 1: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts, and for any group index above 1. The current constants cannot
    // produce such an index, because the largest is 51.
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its layout id. Returns 0 when there is no match,
   * which is also the value INTERNAL_LAYOUT_ID_LOOKUP uses for a missing entry.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once instead of being used as a HashMap key.
    if (tag == null) {
      return 0;
    }
    // The first read of tagToLayoutId loads LayoutIdLookup and runs its static block, so the map
    // is fully filled before this get.
    Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a tag with no entry is mapped
    // to 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for several root views. It uses the same layout lookup as the single-view version and
   * reads the tag from the first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, so no
    // ArrayIndexOutOfBoundsException can occur below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same rule as the single-view overload: 0 means the layout id is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view has no tag throws
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns the name stored for a binding variable id. An id with no entry, such as 5 or -1, gives
   * null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and fills sKeys before this read.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on every call, holding one new mapper from each of three other packages, in
   * the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below, so the list does not resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.library.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds five binding variable names keyed by ids 0 to 4. "_all" is at 0 and the other names
   * follow in alphabetical order.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five puts in the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // The keys are contiguous from 0, so any id from 0 to 4 resolves and every other id gives
      // null from convertBrIdToString.
      sKeys.put(0, "_all");
      sKeys.put(1, "info");
      sKeys.put(2, "itemModel");
      sKeys.put(3, "model");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in the factory methods. Each tag a factory case accepts maps to that
   * case's layout id, so getLayoutId(tag) followed by getDataBinder with the result reaches the
   * case that accepts the same tag.
   */
  private static class LayoutIdLookup {
    /**
     * HashMap rounds 51 up to a 64-slot table with a resize threshold of 48 at the default load
     * factor of 0.75, so adding all 51 entries grows it once, to 128 slots.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(51);

    static {
      // Each key repeats the exact literal tested in the matching factory case. If the two ever
      // differ, a tag resolved here would then fail that case's check and throw.
      tagToLayoutId.put("layout/activity_advert_area_0", R.layout.activity_advert_area);
      tagToLayoutId.put("layout/activity_area_select_0", R.layout.activity_area_select);
      tagToLayoutId.put("layout/activity_history_record_0", R.layout.activity_history_record);
      tagToLayoutId.put("layout/activity_launcher_0", R.layout.activity_launcher);
      tagToLayoutId.put("layout/activity_live_full_player_0", R.layout.activity_live_full_player);
      tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
      tagToLayoutId.put("layout/activity_login_out_0", R.layout.activity_login_out);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_mine_0", R.layout.activity_mine);
      tagToLayoutId.put("layout/activity_search_0", R.layout.activity_search);
      tagToLayoutId.put("layout/activity_short_full_player_0", R.layout.activity_short_full_player);
      tagToLayoutId.put("layout/activity_short_video_0", R.layout.activity_short_video);
      tagToLayoutId.put("layout/activity_television_0", R.layout.activity_television);
      tagToLayoutId.put("layout/activity_upper_0", R.layout.activity_upper);
      tagToLayoutId.put("layout/activity_user_attention_0", R.layout.activity_user_attention);
      tagToLayoutId.put("layout/activity_video_detail_0", R.layout.activity_video_detail);
      tagToLayoutId.put("layout/activity_video_filter_0", R.layout.activity_video_filter);
      tagToLayoutId.put("layout/activity_vip_0", R.layout.activity_vip);
      tagToLayoutId.put("layout/activity_vip_privilege_0", R.layout.activity_vip_privilege);
      tagToLayoutId.put("layout/activity_web_view_0", R.layout.activity_web_view);
      tagToLayoutId.put("layout/dialog_update_version_0", R.layout.dialog_update_version);
      tagToLayoutId.put("layout/dialog_vip_privilege_0", R.layout.dialog_vip_privilege);
      tagToLayoutId.put("layout/fragment_comment_0", R.layout.fragment_comment);
      tagToLayoutId.put("layout/fragment_live_sport_style_0", R.layout.fragment_live_sport_style);
      // Keys are exact strings, so a tag with different case or without the _0 suffix finds no
      // entry, and getLayoutId returns 0 for it.
      tagToLayoutId.put("layout/fragment_login_account_email_0", R.layout.fragment_login_account_email);
      tagToLayoutId.put("layout/fragment_login_phone_0", R.layout.fragment_login_phone);
      tagToLayoutId.put("layout/fragment_login_scan_0", R.layout.fragment_login_scan);
      tagToLayoutId.put("layout/fragment_short_video_0", R.layout.fragment_short_video);
      tagToLayoutId.put("layout/fragment_style_television_0", R.layout.fragment_style_television);
      tagToLayoutId.put("layout/fragment_tab_main_0", R.layout.fragment_tab_main);
      tagToLayoutId.put("layout/fragment_video_info_0", R.layout.fragment_video_info);
      tagToLayoutId.put("layout/item_filter_right_0", R.layout.item_filter_right);
      tagToLayoutId.put("layout/layout_advert_info_0", R.layout.layout_advert_info);
      tagToLayoutId.put("layout/layout_danmaku_view_0", R.layout.layout_danmaku_view);
      tagToLayoutId.put("layout/layout_ensure_cancel_tips_dialog_0", R.layout.layout_ensure_cancel_tips_dialog);
      tagToLayoutId.put("layout/layout_exit_app_dialog_0", R.layout.layout_exit_app_dialog);
      tagToLayoutId.put("layout/layout_exit_vip_dialog_0", R.layout.layout_exit_vip_dialog);
      tagToLayoutId.put("layout/layout_fix_cover_0", R.layout.layout_fix_cover);
      tagToLayoutId.put("layout/layout_gesture_cover_0", R.layout.layout_gesture_cover);
      tagToLayoutId.put("layout/layout_list_recycler_0", R.layout.layout_list_recycler);
      tagToLayoutId.put("layout/layout_menu_cover_0", R.layout.layout_menu_cover);
      tagToLayoutId.put("layout/layout_pause_advert_0", R.layout.layout_pause_advert);
      tagToLayoutId.put("layout/layout_player_error_0", R.layout.layout_player_error);
      tagToLayoutId.put("layout/layout_short_menu_0", R.layout.layout_short_menu);
      tagToLayoutId.put("layout/layout_short_video_controller_0", R.layout.layout_short_video_controller);
      tagToLayoutId.put("layout/layout_subtitle_view_0", R.layout.layout_subtitle_view);
      tagToLayoutId.put("layout/layout_top_0", R.layout.layout_top);
      tagToLayoutId.put("layout/layout_tv_menu_cover_0", R.layout.layout_tv_menu_cover);
      tagToLayoutId.put("layout/layout_video_controller_0", R.layout.layout_video_controller);
      tagToLayoutId.put("layout/layout_video_loading_0", R.layout.layout_video_loading);
      // layout_vip_tip is the only tag that leads to createSecondGroupBinding, through internal
      // number 51.
      tagToLayoutId.put("layout/layout_vip_tip_0", R.layout.layout_vip_tip);
    }
  }
}
