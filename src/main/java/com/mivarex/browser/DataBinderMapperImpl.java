/*
 * Resolves Android data binding objects for this app's layouts by translating between three keys:
 * layout resource ids, small local indexes, and the string tags that inflated root views carry. A
 * caller passes a view and a layout id to getDataBinder. The id becomes a local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch picks that layout's case, and the root view's tag must
 * match the expected string before a binding class is built around the view. getLayoutId runs the
 * other way, from a tag to a resource id through InnerLayoutIdLookup, and convertBrIdToString
 * names binding variable ids through InnerBrLookup. The layout table, the switch and the tag table
 * must all list the same layouts.
 */
package com.mivarex.browser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.SettingItemsBindingImpl;
import app.ui.binding.ActivityAccountManageSettingsBinding;
import app.ui.binding.FrameLayoutBindingImpl;
import app.ui.binding.FrameBinding;
import app.ui.binding.ChoiceItemBinding;
import app.ui.binding.SettingsPageBinding;
import app.ui.binding.RecyclerLayoutBinding;
import app.ui.binding.MainContentBindingImpl2;
import app.ui.binding.SettingsBindingImpl2;
import app.ui.binding.WebPageBindingImpl;
import app.ui.binding.FrameContainerBindingImpl;
import app.ui.binding.SettingsListBinding;
import app.ui.binding.SettingsItemBindingImpl;
import app.ui.binding.MainContentBindingImpl;
import app.ui.binding.FrameCardBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.SwitchSettingsBinding;
import app.ui.binding.WebPageBinding;
import app.ui.binding.SettingsSectionBinding2;
import app.ui.binding.ScanCodeLayoutBinding;
import app.ui.binding.ActivitySearchBindingImpl;
import app.ui.binding.TabLayoutBindingImpl;
import app.ui.binding.SettingsBindingImpl3;
import app.ui.binding.FrameHolderBindingImpl;
import app.ui.binding.SwitchSettingsBinding2;
import app.ui.binding.SwipeItemBindingImpl2;
import app.ui.binding.SwipeItemBindingImpl;
import app.ui.binding.WebNavBarBinding;
import app.ui.binding.LottieLayoutBindingImpl;
import app.ui.binding.SearchBoxBinding;
import app.ui.binding.UpdateInfoBinding;
import app.ui.binding.DownloadProgressBinding;
import app.ui.binding.LottieLayoutBinding2;
import app.ui.binding.LoginFormBindingImpl;
import app.ui.binding.ButtonInputBindingImpl;
import app.ui.binding.ChoiceDialogBindingImpl;
import app.ui.binding.CheckableTextBindingImpl;
import app.ui.binding.ButtonBarLayoutBinding;
import app.ui.binding.QuadTextBindingImpl;
import app.ui.binding.SearchBarBindingImpl;
import app.ui.binding.TimeButtonBindingImpl;
import app.ui.binding.ThreeTextBindingImpl;
import app.ui.binding.AppInterceptBinding;
import app.ui.binding.RecommendListBinding;
import app.ui.binding.CheckboxListBinding;
import app.ui.binding.ButtonGridLayoutBinding;
import app.ui.binding.HistoryListBindingImpl;
import app.ui.binding.RecommendItemBindingImpl2;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.RadioGroupBindingImpl;
import app.ui.binding.TextCardBinding;
import app.ui.binding.ListContentBindingImpl;
import app.ui.binding.LoadingListBindingImpl;
import app.ui.binding.RefreshListBindingImpl;
import app.ui.binding.RadioSettingsBindingImpl;
import app.ui.binding.HomeTabsBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.SettingsFragmentBinding2;
import app.ui.binding.RefreshLayoutBinding;
import app.ui.binding.LoadingStateBindingImpl;
import app.ui.binding.RecyclerPageBindingImpl;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.ProgressContainerBindingImpl;
import app.ui.binding.SwipeItemBinding2;
import app.ui.binding.SingleTextBindingImpl;
import app.ui.binding.TitleBindingImpl;
import app.ui.binding.TitleTextBindingImpl;
import app.ui.binding.ListItemBindingImpl;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.RecommendAdBinding;
import app.ui.binding.ImageTextLayoutBinding;
import app.ui.binding.TextStateBindingImpl;
import app.ui.binding.ConstraintTitleBinding;
import app.ui.binding.ItemInfoBindingImpl;
import app.ui.binding.TitleContentBinding;
import app.ui.binding.FourTextBinding;
import app.ui.binding.TripleTextBindingImpl;
import app.ui.binding.VideoDialogBindingImpl;
import app.ui.binding.MonitorListBindingImpl;
import app.ui.binding.HotListItemBinding2;
import app.ui.binding.FrameBinding2;
import app.ui.binding.TextDrawableBinding;
import app.ui.binding.FrameContainerBinding3;
import app.ui.binding.IconRowLayoutBinding;
import app.ui.binding.ItemCardBindingImpl;
import app.ui.binding.ProgressCardBindingImpl;
import app.ui.binding.ItemCountBindingImpl;
import app.ui.binding.CheckItemBinding;
import app.ui.binding.SimpleTitleBinding;
import app.ui.binding.RecyclerBindingImpl;
import app.ui.binding.RecommendItemBindingImpl;
import app.ui.binding.RecommendItemBinding2;
import app.ui.binding.RecommendCardBinding3;
import app.ui.binding.RecommendItemBinding4;
import app.ui.binding.DrawableImageBinding;
import app.ui.binding.IconTextBinding;
import app.ui.binding.TodayItemLayoutBinding;
import app.ui.binding.TodayItemBindingImpl;
import app.ui.binding.TodayItemBindingImpl2;
import app.ui.binding.TodayItemBinding2;
import app.ui.binding.ImageCardBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding runtime can ask it for bindings, layout ids and
 * variable names. The layout tables are static: the outer table is filled when this class
 * initializes, and each nested table is filled when its own class is first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 102 with no gaps, one per layout, in the same order as the table
   * and the switch cases below. 0 is never used, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder treats 0 as an unknown layout. A new layout would take 103 and
   * would need an entry in both tables and its own case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGE = 2;

  private static final int LAYOUT_ACTIVITYBOOKMARK = 3;

  private static final int LAYOUT_ACTIVITYBROWSER = 4;

  private static final int LAYOUT_ACTIVITYBROWSERUASETTINGS = 5;

  private static final int LAYOUT_ACTIVITYCLEARDATASETTINGS = 6;

  private static final int LAYOUT_ACTIVITYDOWNLOADDIR = 7;

  private static final int LAYOUT_ACTIVITYDOWNLOADTASK = 8;

  private static final int LAYOUT_ACTIVITYDOWNLOADSETTINGS = 9;

  private static final int LAYOUT_ACTIVITYINFOFLOW = 10;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 11;

  private static final int LAYOUT_ACTIVITYLOGOFFREASON = 12;

  private static final int LAYOUT_ACTIVITYLOGOFFSERVICE = 13;

  private static final int LAYOUT_ACTIVITYMAINWEBVIEW = 14;

  private static final int LAYOUT_ACTIVITYOPENFILE = 15;

  private static final int LAYOUT_ACTIVITYPERMISSIONSETTINGS = 16;

  private static final int LAYOUT_ACTIVITYPERSONALIZATIONSETTINGS = 17;

  private static final int LAYOUT_ACTIVITYPRIVACYPOLICY = 18;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTINGS = 19;

  private static final int LAYOUT_ACTIVITYSCAN = 20;

  private static final int LAYOUT_ACTIVITYSEARCH = 21;

  private static final int LAYOUT_ACTIVITYSETTIINGTEXTSIZE = 22;

  private static final int LAYOUT_ACTIVITYSETTINGS = 23;

  private static final int LAYOUT_ACTIVITYSTATEMENT = 24;

  private static final int LAYOUT_ACTIVITYWEBBROWSERSETTINGS = 25;

  /**
   * Indexes 26 to 29 are list row and bottom bar layouts. As with every index, a value only has to
   * be positive and unique, because it is used solely as a switch label and as a value in
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static final int LAYOUT_BOOKMARKITEMADDRESS = 26;

  private static final int LAYOUT_BOOKMARKITEMFILES = 27;

  private static final int LAYOUT_BOTTOMBAR = 28;

  private static final int LAYOUT_BOTTOMBARMENUITEM = 29;

  /**
   * Indexes 30 to 51 are dialog layouts. Two constants with the same value would produce duplicate
   * case labels, which Java rejects at compile time, so a clash shows up before the code runs.
   */
  private static final int LAYOUT_DIALOGADDDIR = 30;

  private static final int LAYOUT_DIALOGAPPUPDATE = 31;

  private static final int LAYOUT_DIALOGAPPUPDATEPROGRESS = 32;

  private static final int LAYOUT_DIALOGAUDIORECORD = 33;

  private static final int LAYOUT_DIALOGBOOKMARKEDITOR = 34;

  private static final int LAYOUT_DIALOGBOOKMARKFILESEDITOR = 35;

  private static final int LAYOUT_DIALOGBOOKMARKMOVE = 36;

  private static final int LAYOUT_DIALOGBOOKMARKMOVEITEM = 37;

  private static final int LAYOUT_DIALOGBOOKMARKOPERATION = 38;

  private static final int LAYOUT_DIALOGCLEANHISTORY = 39;

  private static final int LAYOUT_DIALOGDOWNLOAD = 40;

  private static final int LAYOUT_DIALOGINDELETE = 41;

  private static final int LAYOUT_DIALOGINSETTING = 42;

  private static final int LAYOUT_DIALOGINTERCEPTDOWNLOADAPP = 43;

  private static final int LAYOUT_DIALOGRECOMMENDREMOVE = 44;

  private static final int LAYOUT_DIALOGRECOMMENDREPORT = 45;

  private static final int LAYOUT_DIALOGSHARE = 46;

  private static final int LAYOUT_DIALOGSITENAVIGTION = 47;

  private static final int LAYOUT_DIALOGTITLEMORE = 48;

  private static final int LAYOUT_DIALOGTOAST = 49;

  private static final int LAYOUT_DIALOGUASETTING = 50;

  private static final int LAYOUT_DIALOGUPDATENOWIFIHINT = 51;

  /**
   * Indexes 52 to 63 are fragment layouts. These small values have no relation to the R.layout
   * resource ids, which can be any int, and that gap is why the SparseIntArray translation step
   * exists before the switch.
   */
  private static final int LAYOUT_FRAGMENTBOOKMARK = 52;

  private static final int LAYOUT_FRAGMENTFIND = 53;

  private static final int LAYOUT_FRAGMENTHISTORYNOTES = 54;

  private static final int LAYOUT_FRAGMENTHOME = 55;

  private static final int LAYOUT_FRAGMENTMAINBOOKMARK = 56;

  private static final int LAYOUT_FRAGMENTMAINHOME = 57;

  private static final int LAYOUT_FRAGMENTMINE = 58;

  private static final int LAYOUT_FRAGMENTRECOMMEND = 59;

  private static final int LAYOUT_FRAGMENTSCREENAD = 60;

  private static final int LAYOUT_FRAGMENTTABITEM = 61;

  private static final int LAYOUT_FRAGMENTTABMANAGER = 62;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 63;

  /**
   * Indexes 64 to 75 are item layouts. 74 and 75 are separate layouts, item_title_text and
   * item_title_text_2, and each has its own tag and binding class.
   */
  private static final int LAYOUT_HISTORYNOTESITEM = 64;

  private static final int LAYOUT_HISTORYNOTESITEMTITLE = 65;

  private static final int LAYOUT_ITEMFILE = 66;

  private static final int LAYOUT_ITEMFILENAME = 67;

  private static final int LAYOUT_ITEMFLOWRECOMMENDMORE = 68;

  private static final int LAYOUT_ITEMHORIZONTALSEARCHINPUT = 69;

  private static final int LAYOUT_ITEMMINE = 70;

  private static final int LAYOUT_ITEMNATIVEAD = 71;

  private static final int LAYOUT_ITEMRECOMMENDREMOVE = 72;

  private static final int LAYOUT_ITEMTASKCOUNT = 73;

  private static final int LAYOUT_ITEMTITLETEXT = 74;

  private static final int LAYOUT_ITEMTITLETEXT2 = 75;

  /**
   * Indexes 76 to 88 are the layouts whose resource names start with layout_, so their tags carry
   * that word twice, as in "layout/layout_item_0".
   */
  private static final int LAYOUT_LAYOUTCOMMONCHECKBOXDIALOG = 76;

  private static final int LAYOUT_LAYOUTCOMMONDIALOG = 77;

  private static final int LAYOUT_LAYOUTCOMMONDIALOGNOTITLE = 78;

  private static final int LAYOUT_LAYOUTDIALOGSYSTEMLOGIN = 79;

  private static final int LAYOUT_LAYOUTHASSEARCHRESULT = 80;

  private static final int LAYOUT_LAYOUTHOTLISTITEM = 81;

  private static final int LAYOUT_LAYOUTITEM = 82;

  private static final int LAYOUT_LAYOUTITEMSEARCHRECORDLIST = 83;

  private static final int LAYOUT_LAYOUTPOPUPSEARCHENGINES = 84;

  private static final int LAYOUT_LAYOUTPOPUPSEARCHENGINESITEM = 85;

  private static final int LAYOUT_LAYOUTPOPUPVIDEOPLAY = 86;

  private static final int LAYOUT_LAYOUTTASKITEM = 87;

  private static final int LAYOUT_LAYOUTTODAYITEMSOURCEVIEWS = 88;

  /**
   * Indexes 89 to 91 are popup layouts. The whole list follows the character order of the resource
   * names, which is why pop_confirm_statement comes before the popupwindow layouts; the order has
   * no effect on any lookup.
   */
  private static final int LAYOUT_POPCONFIRMSTATEMENT = 89;

  private static final int LAYOUT_POPUPWINDOWCREATEPRIVATETIPS = 90;

  private static final int LAYOUT_POPUPWINDOWTASKCOUNT = 91;

  /**
   * Indexes 92 to 95 are the four recommend item layouts. Each one is bound by a different class
   * in its case, so a view from one of them can't be bound as another.
   */
  private static final int LAYOUT_RECOMMENDITEMBIGPICPURE = 92;

  private static final int LAYOUT_RECOMMENDITEMNOCOVER = 93;

  private static final int LAYOUT_RECOMMENDITEMRIGHTPICPURE = 94;

  private static final int LAYOUT_RECOMMENDITEMTHREEPICPURE = 95;

  /**
   * Indexes 96 and 97 are the search result text row and the site navigation row.
   */
  private static final int LAYOUT_SEARCHRESULTTEXTITEM = 96;

  private static final int LAYOUT_SITENAVIGATIONITEM = 97;

  /**
   * Indexes 98 to 101 are the today item layouts. Each is tied to its own binding class in the
   * switch, and each has its own tag.
   */
  private static final int LAYOUT_TODAYITEMBIGPICPURE = 98;

  private static final int LAYOUT_TODAYITEMLEFTSMALLPICPURE = 99;

  private static final int LAYOUT_TODAYITEMLONGPICPURE = 100;

  private static final int LAYOUT_TODAYITEMSMALLPICPURE = 101;

  /**
   * 102 is the highest index and equals the number of layouts. It is also the initial capacity
   * given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWITEMTITLE = 102;

  // Maps a layout resource id to its local index used by getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(102);

  static {
    // Each put pairs an R.layout id with its local index. SparseIntArray keeps its keys sorted for
    // binary search, so the order of these puts has no effect on lookups. Putting the same
    // resource id twice would keep only the later index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_manage, LAYOUT_ACTIVITYACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bookmark, LAYOUT_ACTIVITYBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser, LAYOUT_ACTIVITYBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_browser_ua_settings, LAYOUT_ACTIVITYBROWSERUASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clear_data_settings, LAYOUT_ACTIVITYCLEARDATASETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down_load_dir, LAYOUT_ACTIVITYDOWNLOADDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_down_load_task, LAYOUT_ACTIVITYDOWNLOADTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_settings, LAYOUT_ACTIVITYDOWNLOADSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_flow, LAYOUT_ACTIVITYINFOFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logoff_reason, LAYOUT_ACTIVITYLOGOFFREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logoff_service, LAYOUT_ACTIVITYLOGOFFSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_webview, LAYOUT_ACTIVITYMAINWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_file, LAYOUT_ACTIVITYOPENFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_settings, LAYOUT_ACTIVITYPERMISSIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personalization_settings, LAYOUT_ACTIVITYPERSONALIZATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_policy, LAYOUT_ACTIVITYPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_settings, LAYOUT_ACTIVITYPRIVACYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settiing_text_size, LAYOUT_ACTIVITYSETTIINGTEXTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statement, LAYOUT_ACTIVITYSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser_settings, LAYOUT_ACTIVITYWEBBROWSERSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item_address, LAYOUT_BOOKMARKITEMADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookmark_item_files, LAYOUT_BOOKMARKITEMFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottombar, LAYOUT_BOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottombar_menu_item, LAYOUT_BOTTOMBARMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_dir, LAYOUT_DIALOGADDDIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update, LAYOUT_DIALOGAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_update_progress, LAYOUT_DIALOGAPPUPDATEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_audio_record, LAYOUT_DIALOGAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark_editor, LAYOUT_DIALOGBOOKMARKEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark_files_editor, LAYOUT_DIALOGBOOKMARKFILESEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark_move, LAYOUT_DIALOGBOOKMARKMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark_move_item, LAYOUT_DIALOGBOOKMARKMOVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bookmark_operation, LAYOUT_DIALOGBOOKMARKOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_clean_history, LAYOUT_DIALOGCLEANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_delete, LAYOUT_DIALOGINDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_in_setting, LAYOUT_DIALOGINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_intercept_download_app, LAYOUT_DIALOGINTERCEPTDOWNLOADAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_remove, LAYOUT_DIALOGRECOMMENDREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_report, LAYOUT_DIALOGRECOMMENDREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share, LAYOUT_DIALOGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_site_navigtion, LAYOUT_DIALOGSITENAVIGTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title_more, LAYOUT_DIALOGTITLEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toast, LAYOUT_DIALOGTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ua_setting, LAYOUT_DIALOGUASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_no_wifi_hint, LAYOUT_DIALOGUPDATENOWIFIHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, LAYOUT_FRAGMENTBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find, LAYOUT_FRAGMENTFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history_notes, LAYOUT_FRAGMENTHISTORYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_bookmark, LAYOUT_FRAGMENTMAINBOOKMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_home, LAYOUT_FRAGMENTMAINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recommend, LAYOUT_FRAGMENTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_screen_ad, LAYOUT_FRAGMENTSCREENAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_item, LAYOUT_FRAGMENTTABITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_manager, LAYOUT_FRAGMENTTABMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_notes_item, LAYOUT_HISTORYNOTESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_notes_item_title, LAYOUT_HISTORYNOTESITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_name, LAYOUT_ITEMFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flow_recommend_more, LAYOUT_ITEMFLOWRECOMMENDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_search_input, LAYOUT_ITEMHORIZONTALSEARCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_native_ad, LAYOUT_ITEMNATIVEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_remove, LAYOUT_ITEMRECOMMENDREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_task_count, LAYOUT_ITEMTASKCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_text, LAYOUT_ITEMTITLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_title_text_2, LAYOUT_ITEMTITLETEXT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_checkbox_dialog, LAYOUT_LAYOUTCOMMONCHECKBOXDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_dialog, LAYOUT_LAYOUTCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_dialog_no_title, LAYOUT_LAYOUTCOMMONDIALOGNOTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_system_login, LAYOUT_LAYOUTDIALOGSYSTEMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_has_search_result, LAYOUT_LAYOUTHASSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hotlist_item, LAYOUT_LAYOUTHOTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item, LAYOUT_LAYOUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_search_record_list, LAYOUT_LAYOUTITEMSEARCHRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_search_engines, LAYOUT_LAYOUTPOPUPSEARCHENGINES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_search_engines_item, LAYOUT_LAYOUTPOPUPSEARCHENGINESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_popup_video_play, LAYOUT_LAYOUTPOPUPVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_task_item, LAYOUT_LAYOUTTASKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_today_item_source_views, LAYOUT_LAYOUTTODAYITEMSOURCEVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_confirm_statement, LAYOUT_POPCONFIRMSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_create_private_tips, LAYOUT_POPUPWINDOWCREATEPRIVATETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popupwindow_task_count, LAYOUT_POPUPWINDOWTASKCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_item_big_pic_pure, LAYOUT_RECOMMENDITEMBIGPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_item_no_cover, LAYOUT_RECOMMENDITEMNOCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_item_right_pic_pure, LAYOUT_RECOMMENDITEMRIGHTPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recommend_item_three_pic_pure, LAYOUT_RECOMMENDITEMTHREEPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_text_item, LAYOUT_SEARCHRESULTTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.site_navigation_item, LAYOUT_SITENAVIGATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_item_big_pic_pure, LAYOUT_TODAYITEMBIGPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_item_left_small_pic_pure, LAYOUT_TODAYITEMLEFTSMALLPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_item_long_pic_pure, LAYOUT_TODAYITEMLONGPICPURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.today_item_small_pic_pure, LAYOUT_TODAYITEMSMALLPICPURE);
    // Last entry. If a layout were missing here, getDataBinder would return null for it even if
    // its case and its tag entry existed, because the lookup would yield 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_title, LAYOUT_VIEWITEMTITLE);
  }

  /**
   * Returns the further mappers the runtime should also consult when this one has no answer for a
   * layout or variable.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added. A new list is built on each call, so changes a
    // caller makes to one result never reach later results.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the androidx.databinding library is the only dependency
    // listed. Removing this line would leave the runtime without that mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id selects a case, and the view's tag
   * must be the exact string that case expects. Returns null for layout ids missing from the
   * table. Throws when a known layout's view has no tag or the wrong tag. Example: with
   * R.layout.activity_search and a view tagged "layout/activity_search_0", the lookup gives 21 and
   * an ActivitySearchBindingImpl is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource ids missing from the table yield 0, the default SparseIntArray returns for missing
    // keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive indexes are handled. For a layout missing from the table the tag check is
    // skipped entirely and control goes to the final return null, so an untagged view is not an
    // error in that case.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. It is typed as Object, so a tag
      // that is not a String fails the equals test in its case and reaches that case's exception.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails hard instead of returning null, because
      // the view can't be checked against the layout it is said to come from.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each index from 1 to 102 has its own case. Each case either returns a binding or throws,
      // so no case falls through into the next and none reaches the code after the switch.
      switch(localizedLayoutId) {
        // Index 1: activity_about is bound with SettingItemsBindingImpl. Only this case decides
        // which class a layout gets; no naming rule links them, so changing a layout's binding
        // means editing only its case.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new SettingItemsBindingImpl(component, view);
          }
          // The message embeds the received tag by string concatenation. A wrong String tag such
          // as "layout/activity_scan_0" shows up word for word, and a tag of another type appears
          // through its toString.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        // Index 2 returns ActivityAccountManageSettingsBinding. A view passed with this layout id
        // but carrying another known layout's tag is still rejected here, because each case
        // accepts one string only.
        case  LAYOUT_ACTIVITYACCOUNTMANAGE: {
          if ("layout/activity_account_manage_0".equals(tag)) {
            return new ActivityAccountManageSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKMARK: {
          if ("layout/activity_bookmark_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSER: {
          if ("layout/activity_browser_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBROWSERUASETTINGS: {
          if ("layout/activity_browser_ua_settings_0".equals(tag)) {
            return new ChoiceItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_browser_ua_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEARDATASETTINGS: {
          if ("layout/activity_clear_data_settings_0".equals(tag)) {
            return new SettingsPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clear_data_settings is invalid. Received: " + tag);
        }
        // Index 7: equals compares the whole string, so the tag must spell the resource name
        // exactly, including the "down_load" form that activity_down_load_dir uses.
        case  LAYOUT_ACTIVITYDOWNLOADDIR: {
          if ("layout/activity_down_load_dir_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_down_load_dir is invalid. Received: " + tag);
        }
        // Index 8 returns MainContentBindingImpl2, while index 14 returns MainContentBindingImpl.
        // Each case names its own class, so changing one does not affect the other.
        case  LAYOUT_ACTIVITYDOWNLOADTASK: {
          if ("layout/activity_down_load_task_0".equals(tag)) {
            return new MainContentBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_down_load_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADSETTINGS: {
          if ("layout/activity_download_settings_0".equals(tag)) {
            return new SettingsBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFOFLOW: {
          if ("layout/activity_info_flow_0".equals(tag)) {
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_info_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new FrameContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOFFREASON: {
          if ("layout/activity_logoff_reason_0".equals(tag)) {
            return new SettingsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logoff_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGOFFSERVICE: {
          if ("layout/activity_logoff_service_0".equals(tag)) {
            return new SettingsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_logoff_service is invalid. Received: " + tag);
        }
        // Index 14: activity_main_webview, checked against "layout/activity_main_webview_0". The
        // view handed to the constructor is the same object whose tag was just checked.
        case  LAYOUT_ACTIVITYMAINWEBVIEW: {
          if ("layout/activity_main_webview_0".equals(tag)) {
            return new MainContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENFILE: {
          if ("layout/activity_open_file_0".equals(tag)) {
            return new FrameCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERMISSIONSETTINGS: {
          if ("layout/activity_permission_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_permission_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALIZATIONSETTINGS: {
          if ("layout/activity_personalization_settings_0".equals(tag)) {
            return new SwitchSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personalization_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYPOLICY: {
          if ("layout/activity_privacy_policy_0".equals(tag)) {
            return new WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTINGS: {
          if ("layout/activity_privacy_settings_0".equals(tag)) {
            return new SettingsSectionBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCAN: {
          if ("layout/activity_scan_0".equals(tag)) {
            return new ScanCodeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
        }
        // Index 21 is the worked example for this method: R.layout.activity_search looks up to 21,
        // and the tag "layout/activity_search_0" selects ActivitySearchBindingImpl.
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Index 22: the tag repeats the resource name letter for letter, as do both table entries.
        // Renaming this layout means changing the R.layout reference, the tag table key and this
        // string together.
        case  LAYOUT_ACTIVITYSETTIINGTEXTSIZE: {
          if ("layout/activity_settiing_text_size_0".equals(tag)) {
            return new TabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settiing_text_size is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATEMENT: {
          if ("layout/activity_statement_0".equals(tag)) {
            return new FrameHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBBROWSERSETTINGS: {
          if ("layout/activity_web_browser_settings_0".equals(tag)) {
            return new SwitchSettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_browser_settings is invalid. Received: " + tag);
        }
        // Indexes 26 and 27 return two different swipe item bindings for the two bookmark item
        // layouts. The tag test is what keeps a view of one from being bound as the other.
        case  LAYOUT_BOOKMARKITEMADDRESS: {
          if ("layout/bookmark_item_address_0".equals(tag)) {
            return new SwipeItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item_address is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKMARKITEMFILES: {
          if ("layout/bookmark_item_files_0".equals(tag)) {
            return new SwipeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item_files is invalid. Received: " + tag);
        }
        // The string constant sits on the left of equals, so a tag of another type simply compares
        // false here instead of causing a cast error.
        case  LAYOUT_BOTTOMBAR: {
          if ("layout/bottombar_0".equals(tag)) {
            return new WebNavBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMBARMENUITEM: {
          if ("layout/bottombar_menu_item_0".equals(tag)) {
            return new LottieLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottombar_menu_item is invalid. Received: " + tag);
        }
        // Index 30 starts the dialog cases. component is passed unchanged to the constructor here,
        // as in every case, so what the binding receives depends only on the caller.
        case  LAYOUT_DIALOGADDDIR: {
          if ("layout/dialog_add_dir_0".equals(tag)) {
            return new SearchBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_dir is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPDATE: {
          if ("layout/dialog_app_update_0".equals(tag)) {
            return new UpdateInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPUPDATEPROGRESS: {
          if ("layout/dialog_app_update_progress_0".equals(tag)) {
            return new DownloadProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_update_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUDIORECORD: {
          if ("layout/dialog_audio_record_0".equals(tag)) {
            return new LottieLayoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_record is invalid. Received: " + tag);
        }
        // Index 34: dialog_bookmark_editor is bound with LoginFormBindingImpl. The tag is the only
        // check that the view really comes from this layout.
        case  LAYOUT_DIALOGBOOKMARKEDITOR: {
          if ("layout/dialog_bookmark_editor_0".equals(tag)) {
            return new LoginFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bookmark_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARKFILESEDITOR: {
          if ("layout/dialog_bookmark_files_editor_0".equals(tag)) {
            return new ButtonInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bookmark_files_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARKMOVE: {
          if ("layout/dialog_bookmark_move_0".equals(tag)) {
            return new ChoiceDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bookmark_move is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARKMOVEITEM: {
          if ("layout/dialog_bookmark_move_item_0".equals(tag)) {
            return new CheckableTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bookmark_move_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBOOKMARKOPERATION: {
          if ("layout/dialog_bookmark_operation_0".equals(tag)) {
            return new ButtonBarLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_bookmark_operation is invalid. Received: " + tag);
        }
        // Index 39: the constructor receives the same view whose tag was checked, so the binding
        // is built on the root that carries "layout/dialog_clean_history_0".
        case  LAYOUT_DIALOGCLEANHISTORY: {
          if ("layout/dialog_clean_history_0".equals(tag)) {
            return new QuadTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_clean_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOAD: {
          if ("layout/dialog_download_0".equals(tag)) {
            return new SearchBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINDELETE: {
          if ("layout/dialog_in_delete_0".equals(tag)) {
            return new TimeButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_in_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSETTING: {
          if ("layout/dialog_in_setting_0".equals(tag)) {
            return new ThreeTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_in_setting is invalid. Received: " + tag);
        }
        // Index 43: dialog_intercept_download_app yields AppInterceptBinding. As elsewhere, a null
        // tag never gets this far, because it was rejected before the switch.
        case  LAYOUT_DIALOGINTERCEPTDOWNLOADAPP: {
          if ("layout/dialog_intercept_download_app_0".equals(tag)) {
            return new AppInterceptBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_intercept_download_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDREMOVE: {
          if ("layout/dialog_recommend_remove_0".equals(tag)) {
            return new RecommendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECOMMENDREPORT: {
          if ("layout/dialog_recommend_report_0".equals(tag)) {
            return new CheckboxListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recommend_report is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARE: {
          if ("layout/dialog_share_0".equals(tag)) {
            return new ButtonGridLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSITENAVIGTION: {
          if ("layout/dialog_site_navigtion_0".equals(tag)) {
            return new HistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_site_navigtion is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLEMORE: {
          if ("layout/dialog_title_more_0".equals(tag)) {
            return new RecommendItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTOAST: {
          if ("layout/dialog_toast_0".equals(tag)) {
            return new ClickableTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUASETTING: {
          if ("layout/dialog_ua_setting_0".equals(tag)) {
            return new RadioGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ua_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATENOWIFIHINT: {
          if ("layout/dialog_update_no_wifi_hint_0".equals(tag)) {
            return new TextCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_no_wifi_hint is invalid. Received: " + tag);
        }
        // Index 52 starts the fragment cases. Fragment layouts go through the same two steps as
        // activities and dialogs: an exact tag match, then the constructor.
        case  LAYOUT_FRAGMENTBOOKMARK: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new ListContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIND: {
          if ("layout/fragment_find_0".equals(tag)) {
            return new LoadingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYNOTES: {
          if ("layout/fragment_history_notes_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_notes is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new RadioSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINBOOKMARK: {
          if ("layout/fragment_main_bookmark_0".equals(tag)) {
            return new HomeTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_bookmark is invalid. Received: " + tag);
        }
        // Index 57: fragment_main_home yields HomeFragmentBinding, while index 55, fragment_home,
        // yields RadioSettingsBindingImpl. Their tags differ, so neither case accepts the other's
        // view.
        case  LAYOUT_FRAGMENTMAINHOME: {
          if ("layout/fragment_main_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new SettingsFragmentBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMEND: {
          if ("layout/fragment_recommend_0".equals(tag)) {
            return new RefreshLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCREENAD: {
          if ("layout/fragment_screen_ad_0".equals(tag)) {
            return new LoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_screen_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABITEM: {
          if ("layout/fragment_tab_item_0".equals(tag)) {
            return new RecyclerPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_item is invalid. Received: " + tag);
        }
        // Index 62: fragment_tab_manager, checked against "layout/fragment_tab_manager_0". A view
        // tagged for fragment_tab_item, index 61, would throw here.
        case  LAYOUT_FRAGMENTTABMANAGER: {
          if ("layout/fragment_tab_manager_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new ProgressContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        // Index 64 starts the item layouts. history_notes_item and history_notes_item_title, at 64
        // and 65, share a prefix, but exact equality keeps their tags apart.
        case  LAYOUT_HISTORYNOTESITEM: {
          if ("layout/history_notes_item_0".equals(tag)) {
            return new SwipeItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for history_notes_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HISTORYNOTESITEMTITLE: {
          if ("layout/history_notes_item_title_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_notes_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILE: {
          if ("layout/item_file_0".equals(tag)) {
            return new TitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILENAME: {
          if ("layout/item_file_name_0".equals(tag)) {
            return new TitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFLOWRECOMMENDMORE: {
          if ("layout/item_flow_recommend_more_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_flow_recommend_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHORIZONTALSEARCHINPUT: {
          if ("layout/item_horizontal_search_input_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_horizontal_search_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIVEAD: {
          if ("layout/item_native_ad_0".equals(tag)) {
            return new RecommendAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECOMMENDREMOVE: {
          if ("layout/item_recommend_remove_0".equals(tag)) {
            return new ImageTextLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTASKCOUNT: {
          if ("layout/item_task_count_0".equals(tag)) {
            return new TextStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTITLETEXT: {
          if ("layout/item_title_text_0".equals(tag)) {
            return new ConstraintTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_text is invalid. Received: " + tag);
        }
        // Index 75: the tag "layout/item_title_text_2_0" differs from index 74's
        // "layout/item_title_text_0" only by the inserted "_2", and equals needs every character
        // to match, so the two are never confused.
        case  LAYOUT_ITEMTITLETEXT2: {
          if ("layout/item_title_text_2_0".equals(tag)) {
            return new ItemInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_title_text_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONCHECKBOXDIALOG: {
          if ("layout/layout_common_checkbox_dialog_0".equals(tag)) {
            return new TitleContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_checkbox_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONDIALOG: {
          if ("layout/layout_common_dialog_0".equals(tag)) {
            return new FourTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONDIALOGNOTITLE: {
          if ("layout/layout_common_dialog_no_title_0".equals(tag)) {
            return new TripleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_dialog_no_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGSYSTEMLOGIN: {
          if ("layout/layout_dialog_system_login_0".equals(tag)) {
            return new VideoDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_system_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHASSEARCHRESULT: {
          if ("layout/layout_has_search_result_0".equals(tag)) {
            return new MonitorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_has_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOTLISTITEM: {
          if ("layout/layout_hotlist_item_0".equals(tag)) {
            return new HotListItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hotlist_item is invalid. Received: " + tag);
        }
        // Index 82: "layout/layout_item_0" and index 83's
        // "layout/layout_item_search_record_list_0" begin alike, but only the exact string for
        // this layout passes.
        case  LAYOUT_LAYOUTITEM: {
          if ("layout/layout_item_0".equals(tag)) {
            return new FrameBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMSEARCHRECORDLIST: {
          if ("layout/layout_item_search_record_list_0".equals(tag)) {
            return new TextDrawableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_search_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPSEARCHENGINES: {
          if ("layout/layout_popup_search_engines_0".equals(tag)) {
            return new FrameContainerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_search_engines is invalid. Received: " + tag);
        }
        // Index 85: the popup search engines item layout gets its own binding,
        // IconRowLayoutBinding, separate from the container binding at index 84.
        case  LAYOUT_LAYOUTPOPUPSEARCHENGINESITEM: {
          if ("layout/layout_popup_search_engines_item_0".equals(tag)) {
            return new IconRowLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_search_engines_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPOPUPVIDEOPLAY: {
          if ("layout/layout_popup_video_play_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_popup_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTASKITEM: {
          if ("layout/layout_task_item_0".equals(tag)) {
            return new ProgressCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_task_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTODAYITEMSOURCEVIEWS: {
          if ("layout/layout_today_item_source_views_0".equals(tag)) {
            return new ItemCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_today_item_source_views is invalid. Received: " + tag);
        }
        // Index 89: pop_confirm_statement, checked against "layout/pop_confirm_statement_0" before
        // CheckItemBinding is built.
        case  LAYOUT_POPCONFIRMSTATEMENT: {
          if ("layout/pop_confirm_statement_0".equals(tag)) {
            return new CheckItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_confirm_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWCREATEPRIVATETIPS: {
          if ("layout/popupwindow_create_private_tips_0".equals(tag)) {
            return new SimpleTitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_create_private_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWINDOWTASKCOUNT: {
          if ("layout/popupwindow_task_count_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popupwindow_task_count is invalid. Received: " + tag);
        }
        // Indexes 92 to 95 bind the four recommend item layouts. For example, a view tagged
        // "layout/recommend_item_no_cover_0" passed with R.layout.recommend_item_no_cover gets a
        // RecommendItemBinding2.
        case  LAYOUT_RECOMMENDITEMBIGPICPURE: {
          if ("layout/recommend_item_big_pic_pure_0".equals(tag)) {
            return new RecommendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_item_big_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDITEMNOCOVER: {
          if ("layout/recommend_item_no_cover_0".equals(tag)) {
            return new RecommendItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_item_no_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDITEMRIGHTPICPURE: {
          if ("layout/recommend_item_right_pic_pure_0".equals(tag)) {
            return new RecommendCardBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_item_right_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOMMENDITEMTHREEPICPURE: {
          if ("layout/recommend_item_three_pic_pure_0".equals(tag)) {
            return new RecommendItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for recommend_item_three_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHRESULTTEXTITEM: {
          if ("layout/search_result_text_item_0".equals(tag)) {
            return new DrawableImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SITENAVIGATIONITEM: {
          if ("layout/site_navigation_item_0".equals(tag)) {
            return new IconTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for site_navigation_item is invalid. Received: " + tag);
        }
        // Index 98 starts the today item layouts. TodayItemLayoutBinding is returned only for
        // "layout/today_item_big_pic_pure_0".
        case  LAYOUT_TODAYITEMBIGPICPURE: {
          if ("layout/today_item_big_pic_pure_0".equals(tag)) {
            return new TodayItemLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for today_item_big_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYITEMLEFTSMALLPICPURE: {
          if ("layout/today_item_left_small_pic_pure_0".equals(tag)) {
            return new TodayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for today_item_left_small_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYITEMLONGPICPURE: {
          if ("layout/today_item_long_pic_pure_0".equals(tag)) {
            return new TodayItemBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for today_item_long_pic_pure is invalid. Received: " + tag);
        }
        case  LAYOUT_TODAYITEMSMALLPICPURE: {
          if ("layout/today_item_small_pic_pure_0".equals(tag)) {
            return new TodayItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for today_item_small_pic_pure is invalid. Received: " + tag);
        }
        // Index 102 is the final case. A layout added after it needs a constant, an
        // INTERNAL_LAYOUT_ID_LOOKUP entry, a case here and an InnerLayoutIdLookup entry; without
        // all four, one of the lookups misses it.
        case  LAYOUT_VIEWITEMTITLE: {
          if ("layout/view_item_title_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_title is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning the layout id is not in
    // INTERNAL_LAYOUT_ID_LOOKUP. Each known index returns or throws inside its own case.
    return null;
  }

  /**
   * Variant that takes an array of root views. For a known layout it checks the first view's tag;
   * it then returns null for every layout id, because it holds no case that builds a binding from
   * an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as the single-view method: unknown resource ids give 0 and skip the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view method: a known layout whose first view has no tag
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Turns a root view's tag back into its R.layout id, the reverse of the tag test in
   * getDataBinder; 0 means no match. Example: "layout/activity_about_0" gives
   * R.layout.activity_about, and passing that id to getDataBinder selects index 1 and
   * SettingItemsBindingImpl.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching the map. No key in the map is null, so the
    // answer is the same 0 the lookup would give.
    if (tag == null) {
      return 0;
    }
    // The lookup uses the full tag text, so it is case-sensitive and needs the exact "_0" ending;
    // "layout/activity_about" on its own is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here. Unboxing a null Integer would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id through InnerBrLookup, and returns null for an id with no entry.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids are dense from 0 to 28. For example, 23 gives "title", while 29 or -1 gives null,
    // SparseArray's default for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  // Binding variable ids and their names.
  public static class InnerBrLookup {
    /**
     * Sized for its 29 entries, ids 0 through 28. The puts come in ascending id order, so each one
     * appends at the end of SparseArray's sorted key array.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is "_all", the name the data binding library uses for a change that covers every
      // property of an object.
      sKeys.put(0, "_all");
      sKeys.put(1, "actionStr");
      sKeys.put(2, "appInfo");
      sKeys.put(3, "click");
      sKeys.put(4, "clickEvent");
      sKeys.put(5, "constString");
      sKeys.put(6, "content");
      sKeys.put(7, "count");
      sKeys.put(8, "currentProgress");
      sKeys.put(9, "data");
      sKeys.put(10, "desc");
      sKeys.put(11, "hotInfo");
      sKeys.put(12, "icon");
      sKeys.put(13, "imageString");
      sKeys.put(14, "imgUrl");
      sKeys.put(15, "info");
      sKeys.put(16, "name");
      // Similar names are still distinct ids: "click", "clickEvent", "onClick" and "onClickEvent"
      // are 3, 4, 17 and 18, and convertBrIdToString returns each one separately.
      sKeys.put(17, "onClick");
      sKeys.put(18, "onClickEvent");
      sKeys.put(19, "position");
      sKeys.put(20, "reason");
      sKeys.put(21, "selected");
      sKeys.put(22, "source");
      sKeys.put(23, "title");
      sKeys.put(24, "titleStr");
      sKeys.put(25, "todayTag");
      sKeys.put(26, "todayViews");
      sKeys.put(27, "url");
      // 28, "viewModel", is the highest id. A new variable would take 29 and go past the initial
      // capacity, which SparseArray grows as needed.
      sKeys.put(28, "viewModel");
    }
  }

  // Layout tags and their layout resource ids.
  public static class InnerLayoutIdLookup {
    /**
     * Holds one entry per layout, 102 in all. Each key is the same string the matching case in
     * getDataBinder compares against. The map is filled the first time getLayoutId reads it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(102);

    static {
      // Keys are the full tag text. If a tag changes in its case, it must change here too, or
      // getLayoutId returns 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_account_manage_0", R.layout.activity_account_manage);
      sKeys.put("layout/activity_bookmark_0", R.layout.activity_bookmark);
      sKeys.put("layout/activity_browser_0", R.layout.activity_browser);
      sKeys.put("layout/activity_browser_ua_settings_0", R.layout.activity_browser_ua_settings);
      sKeys.put("layout/activity_clear_data_settings_0", R.layout.activity_clear_data_settings);
      sKeys.put("layout/activity_down_load_dir_0", R.layout.activity_down_load_dir);
      sKeys.put("layout/activity_down_load_task_0", R.layout.activity_down_load_task);
      sKeys.put("layout/activity_download_settings_0", R.layout.activity_download_settings);
      sKeys.put("layout/activity_info_flow_0", R.layout.activity_info_flow);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_logoff_reason_0", R.layout.activity_logoff_reason);
      sKeys.put("layout/activity_logoff_service_0", R.layout.activity_logoff_service);
      sKeys.put("layout/activity_main_webview_0", R.layout.activity_main_webview);
      sKeys.put("layout/activity_open_file_0", R.layout.activity_open_file);
      sKeys.put("layout/activity_permission_settings_0", R.layout.activity_permission_settings);
      sKeys.put("layout/activity_personalization_settings_0", R.layout.activity_personalization_settings);
      sKeys.put("layout/activity_privacy_policy_0", R.layout.activity_privacy_policy);
      sKeys.put("layout/activity_privacy_settings_0", R.layout.activity_privacy_settings);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_settiing_text_size_0", R.layout.activity_settiing_text_size);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_statement_0", R.layout.activity_statement);
      sKeys.put("layout/activity_web_browser_settings_0", R.layout.activity_web_browser_settings);
      sKeys.put("layout/bookmark_item_address_0", R.layout.bookmark_item_address);
      sKeys.put("layout/bookmark_item_files_0", R.layout.bookmark_item_files);
      sKeys.put("layout/bottombar_0", R.layout.bottombar);
      sKeys.put("layout/bottombar_menu_item_0", R.layout.bottombar_menu_item);
      sKeys.put("layout/dialog_add_dir_0", R.layout.dialog_add_dir);
      sKeys.put("layout/dialog_app_update_0", R.layout.dialog_app_update);
      sKeys.put("layout/dialog_app_update_progress_0", R.layout.dialog_app_update_progress);
      sKeys.put("layout/dialog_audio_record_0", R.layout.dialog_audio_record);
      sKeys.put("layout/dialog_bookmark_editor_0", R.layout.dialog_bookmark_editor);
      sKeys.put("layout/dialog_bookmark_files_editor_0", R.layout.dialog_bookmark_files_editor);
      sKeys.put("layout/dialog_bookmark_move_0", R.layout.dialog_bookmark_move);
      sKeys.put("layout/dialog_bookmark_move_item_0", R.layout.dialog_bookmark_move_item);
      sKeys.put("layout/dialog_bookmark_operation_0", R.layout.dialog_bookmark_operation);
      sKeys.put("layout/dialog_clean_history_0", R.layout.dialog_clean_history);
      sKeys.put("layout/dialog_download_0", R.layout.dialog_download);
      sKeys.put("layout/dialog_in_delete_0", R.layout.dialog_in_delete);
      sKeys.put("layout/dialog_in_setting_0", R.layout.dialog_in_setting);
      sKeys.put("layout/dialog_intercept_download_app_0", R.layout.dialog_intercept_download_app);
      sKeys.put("layout/dialog_recommend_remove_0", R.layout.dialog_recommend_remove);
      sKeys.put("layout/dialog_recommend_report_0", R.layout.dialog_recommend_report);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_site_navigtion_0", R.layout.dialog_site_navigtion);
      sKeys.put("layout/dialog_title_more_0", R.layout.dialog_title_more);
      sKeys.put("layout/dialog_toast_0", R.layout.dialog_toast);
      sKeys.put("layout/dialog_ua_setting_0", R.layout.dialog_ua_setting);
      sKeys.put("layout/dialog_update_no_wifi_hint_0", R.layout.dialog_update_no_wifi_hint);
      sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
      sKeys.put("layout/fragment_find_0", R.layout.fragment_find);
      sKeys.put("layout/fragment_history_notes_0", R.layout.fragment_history_notes);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_main_bookmark_0", R.layout.fragment_main_bookmark);
      sKeys.put("layout/fragment_main_home_0", R.layout.fragment_main_home);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_recommend_0", R.layout.fragment_recommend);
      sKeys.put("layout/fragment_screen_ad_0", R.layout.fragment_screen_ad);
      sKeys.put("layout/fragment_tab_item_0", R.layout.fragment_tab_item);
      sKeys.put("layout/fragment_tab_manager_0", R.layout.fragment_tab_manager);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
      sKeys.put("layout/history_notes_item_0", R.layout.history_notes_item);
      sKeys.put("layout/history_notes_item_title_0", R.layout.history_notes_item_title);
      sKeys.put("layout/item_file_0", R.layout.item_file);
      sKeys.put("layout/item_file_name_0", R.layout.item_file_name);
      sKeys.put("layout/item_flow_recommend_more_0", R.layout.item_flow_recommend_more);
      sKeys.put("layout/item_horizontal_search_input_0", R.layout.item_horizontal_search_input);
      sKeys.put("layout/item_mine_0", R.layout.item_mine);
      sKeys.put("layout/item_native_ad_0", R.layout.item_native_ad);
      sKeys.put("layout/item_recommend_remove_0", R.layout.item_recommend_remove);
      sKeys.put("layout/item_task_count_0", R.layout.item_task_count);
      sKeys.put("layout/item_title_text_0", R.layout.item_title_text);
      sKeys.put("layout/item_title_text_2_0", R.layout.item_title_text_2);
      sKeys.put("layout/layout_common_checkbox_dialog_0", R.layout.layout_common_checkbox_dialog);
      sKeys.put("layout/layout_common_dialog_0", R.layout.layout_common_dialog);
      sKeys.put("layout/layout_common_dialog_no_title_0", R.layout.layout_common_dialog_no_title);
      sKeys.put("layout/layout_dialog_system_login_0", R.layout.layout_dialog_system_login);
      sKeys.put("layout/layout_has_search_result_0", R.layout.layout_has_search_result);
      sKeys.put("layout/layout_hotlist_item_0", R.layout.layout_hotlist_item);
      sKeys.put("layout/layout_item_0", R.layout.layout_item);
      sKeys.put("layout/layout_item_search_record_list_0", R.layout.layout_item_search_record_list);
      sKeys.put("layout/layout_popup_search_engines_0", R.layout.layout_popup_search_engines);
      sKeys.put("layout/layout_popup_search_engines_item_0", R.layout.layout_popup_search_engines_item);
      sKeys.put("layout/layout_popup_video_play_0", R.layout.layout_popup_video_play);
      sKeys.put("layout/layout_task_item_0", R.layout.layout_task_item);
      sKeys.put("layout/layout_today_item_source_views_0", R.layout.layout_today_item_source_views);
      sKeys.put("layout/pop_confirm_statement_0", R.layout.pop_confirm_statement);
      sKeys.put("layout/popupwindow_create_private_tips_0", R.layout.popupwindow_create_private_tips);
      sKeys.put("layout/popupwindow_task_count_0", R.layout.popupwindow_task_count);
      sKeys.put("layout/recommend_item_big_pic_pure_0", R.layout.recommend_item_big_pic_pure);
      sKeys.put("layout/recommend_item_no_cover_0", R.layout.recommend_item_no_cover);
      sKeys.put("layout/recommend_item_right_pic_pure_0", R.layout.recommend_item_right_pic_pure);
      sKeys.put("layout/recommend_item_three_pic_pure_0", R.layout.recommend_item_three_pic_pure);
      sKeys.put("layout/search_result_text_item_0", R.layout.search_result_text_item);
      sKeys.put("layout/site_navigation_item_0", R.layout.site_navigation_item);
      sKeys.put("layout/today_item_big_pic_pure_0", R.layout.today_item_big_pic_pure);
      sKeys.put("layout/today_item_left_small_pic_pure_0", R.layout.today_item_left_small_pic_pure);
      sKeys.put("layout/today_item_long_pic_pure_0", R.layout.today_item_long_pic_pure);
      sKeys.put("layout/today_item_small_pic_pure_0", R.layout.today_item_small_pic_pure);
      // Last of the 102 entries. Its value, R.layout.view_item_title, maps through
      // INTERNAL_LAYOUT_ID_LOOKUP to index 102, which completes the path from tag to binding for
      // the final layout.
      sKeys.put("layout/view_item_title_0", R.layout.view_item_title);
    }
  }
}
