/*
 * Maps layout resource ids and layout tag strings to generated binding classes for the app's data
 * binding, and maps binding-variable ids back to their names. getLayoutId turns a root view's tag
 * into a layout resource id. getDataBinder turns that id plus the root view into the matching
 * binding by calling that class's static bind. convertBrIdToString reads a fixed name table by
 * index. No mutable state is shared between the methods.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Handles a layout whose root is a single view. Each listed layout id dispatches to its own
   * binding class's bind(view, bindingComponent), and the view and component are passed through
   * unchanged.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    ViewDataBinding binding = null;
    switch(layoutId) {
        case com.velvitor.app.R.layout.activity_chat_location:
          return com.velvitor.app.databinding.ActivityChatLocationBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_choose_dingwei:
          return com.velvitor.app.databinding.ActivityChooseDingweiBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_contacts_detail:
          return com.velvitor.app.databinding.ActivityContactsDetailBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_generate_dest:
          return com.velvitor.app.databinding.ActivityGenerateDestBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_group_settings:
          return com.velvitor.app.databinding.ActivityGroupSettingsBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_guidance:
          return com.velvitor.app.databinding.ActivityGuidanceBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_launch_page:
          return com.velvitor.app.databinding.ActivityLaunchPageBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_message_center:
          return com.velvitor.app.databinding.ActivityMessageCenterBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_modify_group_name:
          return com.velvitor.app.databinding.ActivityModifyGroupNameBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_start_group_chat:
          return com.velvitor.app.databinding.ActivityStartGroupChatBinding.bind(view, bindingComponent);
        case com.velvitor.app.R.layout.activity_system_message:
          return com.velvitor.app.databinding.ActivitySystemMessageBinding.bind(view, bindingComponent);
    }
    // binding is never assigned, so a layout id with no case returns null, and callers must be
    // ready for that.
    return binding;
  }

  /**
   * Variant for layouts made of several root views. None of the listed layouts are handled here,
   * so it always returns null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Resolves a tag such as "layout/activity_launch_page_0" to R.layout.activity_launch_page. A
   * null tag returns 0, and so does any tag not listed below, so 0 means no known layout.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The switch on hashCode narrows the tag to at most one candidate cheaply. The equals check
    // inside each case then confirms the match, because different strings can share a hash. On a
    // mismatch, break falls through to return 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1587297406: {
        if(tag.equals("layout/activity_chat_location_0")) {
          return com.velvitor.app.R.layout.activity_chat_location;
        }
        break;
      }
      case -1575430175: {
        if(tag.equals("layout/activity_launch_page_0")) {
          return com.velvitor.app.R.layout.activity_launch_page;
        }
        break;
      }
      case -1019454127: {
        if(tag.equals("layout/activity_start_group_chat_0")) {
          return com.velvitor.app.R.layout.activity_start_group_chat;
        }
        break;
      }
      case -904910350: {
        if(tag.equals("layout/activity_generate_dest_0")) {
          return com.velvitor.app.R.layout.activity_generate_dest;
        }
        break;
      }
      case -451275005: {
        if(tag.equals("layout/activity_contacts_detail_0")) {
          return com.velvitor.app.R.layout.activity_contacts_detail;
        }
        break;
      }
      case -447491628: {
        if(tag.equals("layout/activity_guidance_0")) {
          return com.velvitor.app.R.layout.activity_guidance;
        }
        break;
      }
      case 312154737: {
        if(tag.equals("layout/activity_choose_dingwei_0")) {
          return com.velvitor.app.R.layout.activity_choose_dingwei;
        }
        break;
      }
      case 1097281651: {
        if(tag.equals("layout/activity_system_message_0")) {
          return com.velvitor.app.R.layout.activity_system_message;
        }
        break;
      }
      case 1140943926: {
        if(tag.equals("layout/activity_modify_group_name_0")) {
          return com.velvitor.app.R.layout.activity_modify_group_name;
        }
        break;
      }
      case 1247128713: {
        if(tag.equals("layout/activity_message_center_0")) {
          return com.velvitor.app.R.layout.activity_message_center;
        }
        break;
      }
      case 2132099423: {
        if(tag.equals("layout/activity_group_settings_0")) {
          return com.velvitor.app.R.layout.activity_group_settings;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * The bounds check turns a negative or too-large id into null instead of an
   * ArrayIndexOutOfBoundsException. For example, id 4 gives "viewModel", while id 5 and id -1 both
   * give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Each name's position in sKeys is the id that convertBrIdToString looks up, with "_all" at 0.
   * Inserting or reordering entries therefore changes which name every later id maps to.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"actionHandler"
      ,"clickListener"
      ,"data"
      ,"viewModel"};
  }
}
