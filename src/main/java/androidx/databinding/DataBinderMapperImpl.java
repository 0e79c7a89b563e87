package androidx.databinding;

import android.view.View;

import com.quadalio.aihomework.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's binding mapper, as the data binding compiler would write it: the root of each data
 * binding layout carries the tag "layout/NAME_0", and the tag picks the binding class made for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final Map<String, String> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/activity_main_0", "com.quadalio.aihomework.databinding.ActivityMainBinding");
        LAYOUTS.put("layout/activity_capture_setting_0", "com.quadalio.aihomework.databinding.ActivityCaptureSettingBindingImpl");
        LAYOUTS.put("layout/activity_submit_requirements_0", "com.quadalio.aihomework.databinding.ActivitySubmitRequirementsBindingImpl");
        LAYOUTS.put("layout/debug_rv_item_layout_0", "com.quadalio.aihomework.databinding.DebugRvItemLayoutBinding");
        LAYOUTS.put("layout/dialog_debug_ad_platform_0", "com.quadalio.aihomework.databinding.DialogDebugAdPlatformBindingImpl");
        LAYOUTS.put("layout/dialog_debug_camera_pic_quality_0", "com.quadalio.aihomework.databinding.DialogDebugCameraPicQualityBindingImpl");
        LAYOUTS.put("layout/dialog_debug_env_0", "com.quadalio.aihomework.databinding.DialogDebugEnvBindingImpl");
        LAYOUTS.put("layout/dialog_debug_fe_base_url_0", "com.quadalio.aihomework.databinding.DialogDebugFeBaseUrlBindingImpl");
        LAYOUTS.put("layout/dialog_debug_open_web_fragment_0", "com.quadalio.aihomework.databinding.DialogDebugOpenWebFragmentBindingImpl");
        LAYOUTS.put("layout/dialog_debug_realtime_nlog_0", "com.quadalio.aihomework.databinding.DialogDebugRealtimeNlogBinding");
        LAYOUTS.put("layout/fragment_email_login_page_layout_0", "com.quadalio.aihomework.databinding.ViewStubEmailLoginBinding");
        LAYOUTS.put("layout/fragment_login_0", "com.quadalio.aihomework.databinding.FragmentLoginBinding");
        LAYOUTS.put("layout/fragment_home_0", "com.quadalio.aihomework.databinding.FragmentHomeBinding");
        LAYOUTS.put("layout/fragment_camera_0", "com.quadalio.aihomework.databinding.FragmentCameraBinding");
        LAYOUTS.put("layout/fragment_photo_crop_0", "com.quadalio.aihomework.databinding.FragmentPhotoCropBinding");
        LAYOUTS.put("layout/fragment_ocr_0", "com.quadalio.aihomework.databinding.FragmentOcrBinding");
        LAYOUTS.put("layout/fragment_whole_page_ocr_0", "com.quadalio.aihomework.databinding.FragmentWholePageOcrBinding");
        LAYOUTS.put("layout/fragment_whole_page_new_search_0", "com.quadalio.aihomework.databinding.FragmentWholePageNewSearchBinding");
        LAYOUTS.put("layout/fragment_whole_page_new_chat_0", "com.quadalio.aihomework.databinding.FragmentWholePageNewChatBinding");
        LAYOUTS.put("layout/fragment_mark_0", "com.quadalio.aihomework.databinding.FragmentMarkBinding");
        LAYOUTS.put("layout/fragment_chat_0", "com.quadalio.aihomework.databinding.FragmentMainChatBinding");
        LAYOUTS.put("layout/fragment_write_chat_0", "com.quadalio.aihomework.databinding.FragmentWriteChatBinding");
        LAYOUTS.put("layout/fragment_web_summary_0", "com.quadalio.aihomework.databinding.FragmentWebSummaryBinding");
        LAYOUTS.put("layout/fragment_pdf_summary_chat_0", "com.quadalio.aihomework.databinding.FragmentPdfSummaryChatBinding");
        LAYOUTS.put("layout/fragment_multi_images_summary_chat_0", "com.quadalio.aihomework.databinding.FragmentMultiImagesSummaryChatBinding");
        LAYOUTS.put("layout/fragment_write_essay_chat_0", "com.quadalio.aihomework.databinding.FragmentWriteEssayChatBinding");
        LAYOUTS.put("layout/fragment_book_summary_chat_0", "com.quadalio.aihomework.databinding.FragmentBookSummaryChatBinding");
        LAYOUTS.put("layout/fragment_independent_chat_0", "com.quadalio.aihomework.databinding.FragmentIndependentChatBinding");
        LAYOUTS.put("layout/item_model_choose_0", "com.quadalio.aihomework.databinding.ItemModelChooseBinding");
        LAYOUTS.put("layout/item_model_choose_guide_0", "com.quadalio.aihomework.databinding.ItemModelChooseGuideBinding");
        LAYOUTS.put("layout/layout_popwindow_model_choose_guide_0", "com.quadalio.aihomework.databinding.LayoutPopwindowModelChooseGuideBinding");
        LAYOUTS.put("layout/writing_item_layout_0", "com.quadalio.aihomework.databinding.WritingItemLayoutBinding");
        LAYOUTS.put("layout/item_single_suqestion_addtional_0", "com.quadalio.aihomework.databinding.ItemSingleSuqestionAddtionalBinding");
        LAYOUTS.put("layout/item_popup_window_guide_text_0", "com.quadalio.aihomework.databinding.ItemPopupWindowGuideTextBinding");
        LAYOUTS.put("layout/item_writing_chat_requirement_0", "com.quadalio.aihomework.databinding.ItemWritingChatRequirementBinding");
        LAYOUTS.put("layout/fragment_custom_album_0", "com.quadalio.aihomework.databinding.FragmentCustomAlbumBinding");
        LAYOUTS.put("layout/fragment_discover_0", "com.quadalio.aihomework.databinding.FragmentDiscoverBindingImpl");
        LAYOUTS.put("layout/fragment_mine_0", "com.quadalio.aihomework.databinding.FragmentMineBindingImpl");
        LAYOUTS.put("layout/fragment_mine_for_points_0", "com.quadalio.aihomework.databinding.FragmentMineForPointsBindingImpl");
        LAYOUTS.put("layout/fragment_plus_0", "com.quadalio.aihomework.databinding.FragmentPlusBindingImpl");
        LAYOUTS.put("layout/fragment_reading_0", "com.quadalio.aihomework.databinding.FragmentReadingBindingImpl");
        LAYOUTS.put("layout/fragment_subscribe_0", "com.quadalio.aihomework.databinding.FragmentSubscribeBinding");
        LAYOUTS.put("layout/fragment_similar_0", "com.quadalio.aihomework.databinding.FragmentSimilarBindingImpl");
        LAYOUTS.put("layout/fragment_video_answer_0", "com.quadalio.aihomework.databinding.FragmentVideoAnswerBindingImpl");
        LAYOUTS.put("layout/fragment_video_answer_new_0", "com.quadalio.aihomework.databinding.FragmentVideoAnswerNewBindingImpl");
        LAYOUTS.put("layout/layout_rv_item_layout_0", "com.quadalio.aihomework.databinding.LayoutRvItemLayoutBinding");
        LAYOUTS.put("layout/item_mine_0", "com.quadalio.aihomework.databinding.ItemMineBinding");
        LAYOUTS.put("layout/mine_layout_entry_layout_0", "com.quadalio.aihomework.databinding.MineLayoutEntryLayoutBinding");
        LAYOUTS.put("layout/app_link_target_e_layout_0", "com.quadalio.aihomework.databinding.AppLinkTargetELayoutBinding");
        LAYOUTS.put("layout/item_subscribe_0", "com.quadalio.aihomework.databinding.ItemSubscribeBinding");
        LAYOUTS.put("layout/item_reading_book_popular_0", "com.quadalio.aihomework.databinding.ItemReadingBookPopularBindingImpl");
        LAYOUTS.put("layout/view_discover_tool_ayout_0", "com.quadalio.aihomework.databinding.ViewDiscoverToolAyoutBindingImpl");
        LAYOUTS.put("layout/view_indonesia_discover_tool_ayout_0", "com.quadalio.aihomework.databinding.ViewIndonesiaDiscoverToolAyoutBindingImpl");
        LAYOUTS.put("layout/fragment_tutor_video_new_0", "com.quadalio.aihomework.databinding.FragmentTutorVideoNewBinding");
        LAYOUTS.put("layout/fragment_ai_tutor_0", "com.quadalio.aihomework.databinding.FragmentAiTutorBinding");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) throw new RuntimeException("view must have a tag");
        String expected = "layout/" + view.getResources().getResourceEntryName(layoutId) + "_0";
        String className = LAYOUTS.get(tag);
        if (className == null || !expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
        }
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for " + tag, e);
        }
    }

    /** The layout id of a binding layout's root tag, 0 for any other tag. */
    public int getLayoutId(String tag) {
        if (tag == null || !LAYOUTS.containsKey(tag)) return 0;
        String name = tag.substring("layout/".length(), tag.length() - "_0".length());
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
