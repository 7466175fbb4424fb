/*
 * Walks a fixed table of layout names and expected binding class names. Each layout is inflated
 * through DataBindingUtil with a Material theme and a FrameLayout parent it is never attached to.
 * For each row it checks the class name and that the root maps back to the same binding. It also
 * checks every final instance View or ViewDataBinding field from the binding class up to
 * ViewDataBinding, then runs executePendingBindings. Failures are collected per layout and
 * reported together in one assertion, and the whole test is skipped while the generated mapper
 * class cannot be loaded.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.browser.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout that DataBinderMapperImpl knows through DataBindingUtil and checks that
 * the mapper's binding class comes back with all of its views and included bindings found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {
  /**
   * Each row is a layout field name in R.layout followed by the simple name of the class
   * DataBindingUtil must return. Both are matched exactly, so renaming either means changing the
   * row. Row order only sets the order of the failure lines.
   */
  private static final String[][] LAYOUTS = {
      {"activity_about", "SettingItemsBindingImpl"},
      {"activity_account_manage", "ActivityAccountManageSettingsBinding"},
      {"activity_bookmark", "FrameLayoutBindingImpl"},
      {"activity_browser", "FrameBinding"},
      {"activity_browser_ua_settings", "ChoiceItemBinding"},
      {"activity_clear_data_settings", "SettingsPageBinding"},
      {"activity_down_load_dir", "RecyclerLayoutBinding"},
      {"activity_down_load_task", "MainContentBindingImpl2"},
      {"activity_download_settings", "SettingsBindingImpl2"},
      {"activity_info_flow", "WebPageBindingImpl"},
      {"activity_launcher", "FrameContainerBindingImpl"},
      {"activity_logoff_reason", "SettingsListBinding"},
      {"activity_logoff_service", "SettingsItemBindingImpl"},
      {"activity_main_webview", "MainContentBindingImpl"},
      {"activity_open_file", "FrameCardBindingImpl"},
      {"activity_permission_settings", "SettingsBindingImpl"},
      {"activity_personalization_settings", "SwitchSettingsBinding"},
      {"activity_privacy_policy", "WebPageBinding"},
      {"activity_privacy_settings", "SettingsSectionBinding2"},
      {"activity_scan", "ScanCodeLayoutBinding"},
      {"activity_search", "ActivitySearchBindingImpl"},
      {"activity_settiing_text_size", "TabLayoutBindingImpl"},
      {"activity_settings", "SettingsBindingImpl3"},
      {"activity_statement", "FrameHolderBindingImpl"},
      {"activity_web_browser_settings", "SwitchSettingsBinding2"},
      {"bookmark_item_address", "SwipeItemBindingImpl2"},
      {"bookmark_item_files", "SwipeItemBindingImpl"},
      {"bottombar", "WebNavBarBinding"},
      {"bottombar_menu_item", "LottieLayoutBindingImpl"},
      {"dialog_add_dir", "SearchBoxBinding"},
      {"dialog_app_update", "UpdateInfoBinding"},
      {"dialog_app_update_progress", "DownloadProgressBinding"},
      {"dialog_audio_record", "LottieLayoutBinding2"},
      {"dialog_bookmark_editor", "LoginFormBindingImpl"},
      {"dialog_bookmark_files_editor", "ButtonInputBindingImpl"},
      {"dialog_bookmark_move", "ChoiceDialogBindingImpl"},
      {"dialog_bookmark_move_item", "CheckableTextBindingImpl"},
      {"dialog_bookmark_operation", "ButtonBarLayoutBinding"},
      {"dialog_clean_history", "QuadTextBindingImpl"},
      {"dialog_download", "SearchBarBindingImpl"},
      {"dialog_in_delete", "TimeButtonBindingImpl"},
      {"dialog_in_setting", "ThreeTextBindingImpl"},
      {"dialog_intercept_download_app", "AppInterceptBinding"},
      {"dialog_recommend_remove", "RecommendListBinding"},
      {"dialog_recommend_report", "CheckboxListBinding"},
      {"dialog_share", "ButtonGridLayoutBinding"},
      {"dialog_site_navigtion", "HistoryListBindingImpl"},
      {"dialog_title_more", "RecommendItemBindingImpl2"},
      {"dialog_toast", "ClickableTextBinding"},
      {"dialog_ua_setting", "RadioGroupBindingImpl"},
      {"dialog_update_no_wifi_hint", "TextCardBinding"},
      {"fragment_bookmark", "ListContentBindingImpl"},
      {"fragment_find", "LoadingListBindingImpl"},
      {"fragment_history_notes", "RefreshListBindingImpl"},
      {"fragment_home", "RadioSettingsBindingImpl"},
      {"fragment_main_bookmark", "HomeTabsBinding"},
      {"fragment_main_home", "HomeFragmentBinding"},
      {"fragment_mine", "SettingsFragmentBinding2"},
      {"fragment_recommend", "RefreshLayoutBinding"},
      {"fragment_screen_ad", "LoadingStateBindingImpl"},
      {"fragment_tab_item", "RecyclerPageBindingImpl"},
      {"fragment_tab_manager", "TabPagerBindingImpl"},
      {"fragment_webview", "ProgressContainerBindingImpl"},
      {"history_notes_item", "SwipeItemBinding2"},
      {"history_notes_item_title", "SingleTextBindingImpl"},
      {"item_file", "TitleBindingImpl"},
      {"item_file_name", "TitleTextBindingImpl"},
      {"item_flow_recommend_more", "ListItemBindingImpl"},
      {"item_horizontal_search_input", "SearchBarBinding"},
      {"item_mine", "ContentListBinding"},
      {"item_native_ad", "RecommendAdBinding"},
      {"item_recommend_remove", "ImageTextLayoutBinding"},
      {"item_task_count", "TextStateBindingImpl"},
      {"item_title_text", "ConstraintTitleBinding"},
      {"item_title_text_2", "ItemInfoBindingImpl"},
      {"layout_common_checkbox_dialog", "TitleContentBinding"},
      {"layout_common_dialog", "FourTextBinding"},
      {"layout_common_dialog_no_title", "TripleTextBindingImpl"},
      {"layout_dialog_system_login", "VideoDialogBindingImpl"},
      {"layout_has_search_result", "MonitorListBindingImpl"},
      {"layout_hotlist_item", "HotListItemBinding2"},
      {"layout_item", "FrameBinding2"},
      {"layout_item_search_record_list", "TextDrawableBinding"},
      {"layout_popup_search_engines", "FrameContainerBinding3"},
      {"layout_popup_search_engines_item", "IconRowLayoutBinding"},
      {"layout_popup_video_play", "ItemCardBindingImpl"},
      {"layout_task_item", "ProgressCardBindingImpl"},
      {"layout_today_item_source_views", "ItemCountBindingImpl"},
      {"pop_confirm_statement", "CheckItemBinding"},
      {"popupwindow_create_private_tips", "SimpleTitleBinding"},
      {"popupwindow_task_count", "RecyclerBindingImpl"},
      {"recommend_item_big_pic_pure", "RecommendItemBindingImpl"},
      {"recommend_item_no_cover", "RecommendItemBinding2"},
      {"recommend_item_right_pic_pure", "RecommendCardBinding3"},
      {"recommend_item_three_pic_pure", "RecommendItemBinding4"},
      {"search_result_text_item", "DrawableImageBinding"},
      {"site_navigation_item", "IconTextBinding"},
      {"today_item_big_pic_pure", "TodayItemLayoutBinding"},
      {"today_item_left_small_pic_pure", "TodayItemBindingImpl"},
      {"today_item_long_pic_pure", "TodayItemBindingImpl2"},
      {"today_item_small_pic_pure", "TodayItemBinding2"},
      {"view_item_title", "ImageCardBinding"}
  };

  /**
   * assumeTrue turns a missing DataBinderMapperImpl into a skipped test rather than a failure.
   */
  @Test
  public void everyMappedLayoutInflatesToItsBinding() throws Exception {
    // The mappers join the build once every binding class they name is in it (build/sources.txt).
    assumeTrue("DataBinderMapperImpl is not in the build yet", present("androidx.databinding.DataBinderMapperImpl"));
    Application app = RuntimeEnvironment.getApplication();
    // Material components in the layouts need a Material theme to inflate, and wrapping the
    // application in this theme supplies it.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    // The parent only supplies layout params: inflate gets attachToParent false, so no view is
    // added and the same parent serves every row.
    FrameLayout parent = new FrameLayout(app);
    List<String> failures = new ArrayList<>();
    for (String[] row : LAYOUTS) {
      // The id comes from the row's name by reflection, outside the try. An unknown name throws
      // NoSuchFieldException and ends the whole test instead of adding a failure line.
      int layoutId = R.layout.class.getField(row[0]).getInt(null);
      try {
        // A layout the mapper does not know comes back as null, which the next assertion reports.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        assertNotNull(row[0], binding);
        // This is an exact simple-name match with the layout name as message, so a layout bound by
        // any other class fails here.
        assertEquals(row[0], row[1], binding.getClass().getSimpleName());
        // Identity with == checks that the inflated binding registered itself on its own root
        // view.
        assertTrue(row[0], DataBindingUtil.getBinding(binding.getRoot()) == binding);
        // Climbing superclasses also covers view fields declared on an abstract parent of an Impl
        // class. The loop stops at ViewDataBinding, so the base class's own fields are never
        // checked.
        for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
          for (Field f : c.getDeclaredFields()) {
            boolean viewOrInclude = View.class.isAssignableFrom(f.getType())
                || ViewDataBinding.class.isAssignableFrom(f.getType());
            // Final instance fields must be assigned in the constructor from the inflated views,
            // so a null means the view or included layout was not found. Static and non-final
            // fields are skipped.
            if (viewOrInclude && Modifier.isFinal(f.getModifiers()) && !Modifier.isStatic(f.getModifiers())) {
              // Generated fields need not be public, so access is forced before reading.
              f.setAccessible(true);
              // The message is layout.field, for example activity_search followed by the field
              // name, so a failure line names the missing view.
              assertNotNull(row[0] + "." + f.getName(), f.get(binding));
            }
          }
        }
        // No variables were set, so binding expressions that cannot cope with null variables throw
        // here and are recorded.
        binding.executePendingBindings();
      } catch (Throwable e) {
        // Catching Throwable also catches the AssertionErrors above, so one bad layout adds a line
        // and the loop moves on to the next row.
        failures.add(row[0] + ": " + e);
      }
    }
    // The lines are joined with newlines into one message, and the test fails when at least one
    // row failed.
    assertTrue(String.join("\n", failures), failures.isEmpty());
  }

  /**
   * Only ClassNotFoundException maps to false. Class.forName also initializes the class, and
   * errors from that initialization propagate.
   */
  private static boolean present(String name) {
    try {
      Class.forName(name);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}
