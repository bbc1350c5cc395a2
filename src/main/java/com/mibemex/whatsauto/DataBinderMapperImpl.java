/*
 * Maps layout resource ids and root-view tags to the binding classes that wrap inflated views for
 * the data binding library. Each R.layout id is first turned into a small local number from 1 to
 * 17 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number, checks the root
 * view's tag against one expected string and constructs the matching binding. getLayoutId runs the
 * reverse path, from a tag string back to the R.layout id, and convertBrIdToString turns numeric
 * variable ids into their names. collectDependencies names one further mapper, from the library's
 * base adapters, which the library consults alongside this one.
 */
package com.mibemex.whatsauto;

import app.binding.ItemCardBindingImpl;
import app.binding.DetailBindingImpl;
import app.binding.MediaItemBindingImpl;
import app.binding.ToolbarListBindingImpl;
import app.binding.ImageTextDataBindingImpl;
import app.binding.DetailBindingImpl2;
import app.binding.SingleFieldBindingImpl;
import app.binding.SimpleItemBindingImpl;
import app.binding.DetailBindingImpl3;
import app.binding.InfoTextRecyclerBinding;
import app.binding.SwitchRowBinding;
import app.binding.TitleItemBinding;
import app.binding.ItemDetailBinding2;
import app.binding.HeaderBindingImpl;
import app.binding.SettingsBindingImpl;
import app.binding.FormBinding;
import app.binding.ActivityMainBinding2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder treats 0 as a layout it does not handle. No constant may therefore be 0 or
   * negative, and each must be distinct for the switch cases to compile.
   */
  private static final int LAYOUT_ACTIVITYCONTACTUS = 1;

  private static final int LAYOUT_ACTIVITYDIRECTMESSAGE = 2;

  private static final int LAYOUT_ACTIVITYKEYWORDREPLYTEXTCREATE = 3;

  private static final int LAYOUT_ACTIVITYOBSOLETE = 4;

  private static final int LAYOUT_ACTIVITYSUPPORTEDAPPS = 5;

  private static final int LAYOUT_LAYOUTCUSTOMREPLYTEXTRECYCLERVIEW = 6;

  private static final int LAYOUT_LAYOUTFEATURESMENU = 7;

  private static final int LAYOUT_LAYOUTINCOMINGMESSAGE = 8;

  private static final int LAYOUT_LAYOUTREPLYMESSAGE = 9;

  private static final int LAYOUT_LAYOUTREPLYNOTIFICATION = 10;

  private static final int LAYOUT_LAYOUTSTATISTICSAPPCOUNT = 11;

  private static final int LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGECONTENT = 12;

  private static final int LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGETITLE = 13;

  private static final int LAYOUT_LAYOUTSTATISTICSDETAILEDPDFCONTENT = 14;

  private static final int LAYOUT_LAYOUTSTATISTICSREPLYMESSAGES = 15;

  private static final int LAYOUT_LAYOUTSUPPORTEDAPPS = 16;

  private static final int LAYOUT_LAYOUTTESTREPLYMESSAGEDATEHEADER = 17;

  /**
   * Keyed by R.layout id, with the local constants above as values. The capacity 17 equals the
   * number of puts in the static block. Adding a layout needs a new constant, a put here, a switch
   * case in getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Runs once when the class is initialized, so the table is complete before any getDataBinder
    // call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_direct_message, LAYOUT_ACTIVITYDIRECTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_keyword_reply_text_create, LAYOUT_ACTIVITYKEYWORDREPLYTEXTCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_obsolete, LAYOUT_ACTIVITYOBSOLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_supported_apps, LAYOUT_ACTIVITYSUPPORTEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custom_reply_text_recyclerview, LAYOUT_LAYOUTCUSTOMREPLYTEXTRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_features_menu, LAYOUT_LAYOUTFEATURESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_incoming_message, LAYOUT_LAYOUTINCOMINGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_message, LAYOUT_LAYOUTREPLYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reply_notification, LAYOUT_LAYOUTREPLYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistics_app_count, LAYOUT_LAYOUTSTATISTICSAPPCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistics_detailed_message_content, LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistics_detailed_message_title, LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistics_detailed_pdf_content, LAYOUT_LAYOUTSTATISTICSDETAILEDPDFCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_statistics_reply_messages, LAYOUT_LAYOUTSTATISTICSREPLYMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_supported_apps, LAYOUT_LAYOUTSUPPORTEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_reply_message_date_header, LAYOUT_LAYOUTTESTREPLYMESSAGEDATEHEADER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added, and the base adapters mapper is built anew
    // on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.layout_reply_message maps to 9. An R.layout id that was never put above
    // returns the default 0, fails the check below, and the method returns null without reading
    // the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts in the table, so a view from some other layout that has
      // no tag does not throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched, so the method fails with
        // RuntimeException instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException
      // quoting the tag it received. A root view inflated from a different layout than layoutId
      // claims is therefore reported rather than bound to the wrong class.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            // The binding class is chosen by this case alone and is not derived from the layout
            // name; for example, activity_contact_us is wrapped by ActivityMainBinding2.
            return new ActivityMainBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDIRECTMESSAGE: {
          if ("layout/activity_direct_message_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_direct_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYWORDREPLYTEXTCREATE: {
          if ("layout/activity_keyword_reply_text_create_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyword_reply_text_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOBSOLETE: {
          if ("layout/activity_obsolete_0".equals(tag)) {
            return new ItemCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_obsolete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPPORTEDAPPS: {
          if ("layout/activity_supported_apps_0".equals(tag)) {
            return new ToolbarListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_supported_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCUSTOMREPLYTEXTRECYCLERVIEW: {
          if ("layout/layout_custom_reply_text_recyclerview_0".equals(tag)) {
            return new InfoTextRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_custom_reply_text_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATURESMENU: {
          if ("layout/layout_features_menu_0".equals(tag)) {
            return new ItemDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_features_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINCOMINGMESSAGE: {
          if ("layout/layout_incoming_message_0".equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_incoming_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYMESSAGE: {
          if ("layout/layout_reply_message_0".equals(tag)) {
            return new DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_message is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPLYNOTIFICATION: {
          if ("layout/layout_reply_notification_0".equals(tag)) {
            return new MediaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reply_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATISTICSAPPCOUNT: {
          if ("layout/layout_statistics_app_count_0".equals(tag)) {
            return new ImageTextDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_app_count is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGECONTENT: {
          if ("layout/layout_statistics_detailed_message_content_0".equals(tag)) {
            return new DetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_detailed_message_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATISTICSDETAILEDMESSAGETITLE: {
          if ("layout/layout_statistics_detailed_message_title_0".equals(tag)) {
            return new SingleFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_detailed_message_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATISTICSDETAILEDPDFCONTENT: {
          if ("layout/layout_statistics_detailed_pdf_content_0".equals(tag)) {
            return new SimpleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_detailed_pdf_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSTATISTICSREPLYMESSAGES: {
          if ("layout/layout_statistics_reply_messages_0".equals(tag)) {
            return new DetailBindingImpl3(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_reply_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSUPPORTEDAPPS: {
          if ("layout/layout_supported_apps_0".equals(tag)) {
            return new SwitchRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_supported_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTESTREPLYMESSAGEDATEHEADER: {
          if ("layout/layout_test_reply_message_date_header_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_test_reply_message_date_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, because all 17 local
    // numbers have a case and every case either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for being non-null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. A layout from the table with a tagged first view therefore falls
      // through to null, and this overload never constructs a binding.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the binding lookup. The tag "layout/layout_supported_apps_0" yields
   * R.layout.layout_supported_apps, which getDataBinder then maps to local 16 and
   * SwitchRowBinding. A null tag or an unlisted tag yields 0, and a tag must match exactly,
   * including case and the trailing suffix.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, and unboxing that null would throw, so it is
    // tested before the value is returned.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Ids 0 to 8 give names, for example 4 gives "model"; any
   * other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Java initializes this nested class only on the first access to sKeys, so the name table is
   * filled on the first convertBrIdToString call. The capacity 9 matches the nine entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      // Ids run from 0 to 8 in the alphabetical order of the names, with "_all" first.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "item");
      sKeys.put(3, "listener");
      sKeys.put(4, "model");
      sKeys.put(5, "presenter");
      sKeys.put(6, "selectItem");
      sKeys.put(7, "switchItem");
      sKeys.put(8, "viewModel");
    }
  }

  /**
   * Initialized lazily in the same way, on the first getLayoutId call, and its capacity 17 matches
   * its entries. Each key must equal the string that the matching getDataBinder case compares
   * against; otherwise a tag that resolves here would then be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // The values are the same R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP is keyed by, written
      // with the full com.mibemex.whatsauto.R path.
      sKeys.put("layout/activity_contact_us_0", com.mibemex.whatsauto.R.layout.activity_contact_us);
      sKeys.put("layout/activity_direct_message_0", com.mibemex.whatsauto.R.layout.activity_direct_message);
      sKeys.put("layout/activity_keyword_reply_text_create_0", com.mibemex.whatsauto.R.layout.activity_keyword_reply_text_create);
      sKeys.put("layout/activity_obsolete_0", com.mibemex.whatsauto.R.layout.activity_obsolete);
      sKeys.put("layout/activity_supported_apps_0", com.mibemex.whatsauto.R.layout.activity_supported_apps);
      sKeys.put("layout/layout_custom_reply_text_recyclerview_0", com.mibemex.whatsauto.R.layout.layout_custom_reply_text_recyclerview);
      sKeys.put("layout/layout_features_menu_0", com.mibemex.whatsauto.R.layout.layout_features_menu);
      sKeys.put("layout/layout_incoming_message_0", com.mibemex.whatsauto.R.layout.layout_incoming_message);
      sKeys.put("layout/layout_reply_message_0", com.mibemex.whatsauto.R.layout.layout_reply_message);
      sKeys.put("layout/layout_reply_notification_0", com.mibemex.whatsauto.R.layout.layout_reply_notification);
      sKeys.put("layout/layout_statistics_app_count_0", com.mibemex.whatsauto.R.layout.layout_statistics_app_count);
      sKeys.put("layout/layout_statistics_detailed_message_content_0", com.mibemex.whatsauto.R.layout.layout_statistics_detailed_message_content);
      sKeys.put("layout/layout_statistics_detailed_message_title_0", com.mibemex.whatsauto.R.layout.layout_statistics_detailed_message_title);
      sKeys.put("layout/layout_statistics_detailed_pdf_content_0", com.mibemex.whatsauto.R.layout.layout_statistics_detailed_pdf_content);
      sKeys.put("layout/layout_statistics_reply_messages_0", com.mibemex.whatsauto.R.layout.layout_statistics_reply_messages);
      sKeys.put("layout/layout_supported_apps_0", com.mibemex.whatsauto.R.layout.layout_supported_apps);
      sKeys.put("layout/layout_test_reply_message_date_header_0", com.mibemex.whatsauto.R.layout.layout_test_reply_message_date_header);
    }
  }
}
