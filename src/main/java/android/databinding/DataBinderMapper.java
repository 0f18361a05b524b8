/*
 * Connects layout resources to their data-binding classes for eight layouts. getLayoutId turns a
 * layout tag string into a layout resource id. getDataBinder then uses that id to bind an inflated
 * view to its binding class. convertBrIdToString turns a binding property id into its name by
 * looking up its position in a fixed table.
 */
package android.databinding;

import android.view.View;

import com.app.tales.R;
import com.app.tales.databinding.HeaderBinding;
import com.app.tales.databinding.LiCardStoryBinding;
import com.app.tales.databinding.LiStoryDetailActionBinding;
import com.app.tales.databinding.LiStoryDetailChatBinding;
import com.app.tales.databinding.MenuBinding;
import com.app.tales.databinding.StoryDetailBinding;
import com.app.tales.databinding.StoryPageBinding;
import com.app.tales.databinding.TimesupBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Each layout id is bound to its own binding class. Any layout id not listed here falls through
   * to null, so callers must handle a null result.
   */
  public android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
        case R.layout.header:
          return HeaderBinding.bind(view, bindingComponent);
        case R.layout.li_card_story:
          return LiCardStoryBinding.bind(view, bindingComponent);
        case R.layout.li_story_detail_action:
          return LiStoryDetailActionBinding.bind(view, bindingComponent);
        case R.layout.li_story_detail_chat:
          return LiStoryDetailChatBinding.bind(view, bindingComponent);
        case R.layout.menu:
          return MenuBinding.bind(view, bindingComponent);
        case R.layout.story_detail:
          return StoryDetailBinding.bind(view, bindingComponent);
        case R.layout.story_page:
          return StoryPageBinding.bind(view, bindingComponent);
        case R.layout.timesup:
          return TimesupBinding.bind(view, bindingComponent);
    }
    return null;
  }
  /**
   * The variant taking several root views returns null for every layout id.
   */
  android.databinding.ViewDataBinding getDataBinder(
      android.databinding.DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Returns 0 for a null tag and for any unknown tag. Each case constant is compared with the
   * tag's hashCode first. equals then confirms the exact text, so a different tag with the same
   * hash breaks out and also yields 0. For example, "layout/menu_0" gives R.layout.menu.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -1077270577: {
        if(tag.equals("layout/story_page_0")) {
          return R.layout.story_page;
        }
        break;
      }
      case 15097169: {
        if(tag.equals("layout/story_detail_0")) {
          return R.layout.story_detail;
        }
        break;
      }
      case 115469744: {
        if(tag.equals("layout/li_story_detail_chat_0")) {
          return R.layout.li_story_detail_chat;
        }
        break;
      }
      case 498404174: {
        if(tag.equals("layout/li_story_detail_action_0")) {
          return R.layout.li_story_detail_action;
        }
        break;
      }
      case 551430101: {
        if(tag.equals("layout/menu_0")) {
          return R.layout.menu;
        }
        break;
      }
      case 988292909: {
        if(tag.equals("layout/timesup_0")) {
          return R.layout.timesup;
        }
        break;
      }
      case 1063108564: {
        if(tag.equals("layout/li_card_story_0")) {
          return R.layout.li_card_story;
        }
        break;
      }
      case 1131598915: {
        if(tag.equals("layout/header_0")) {
          return R.layout.header;
        }
        break;
      }
    }
    return 0;
  }
  /**
   * Any id outside the table returns null. With three keys, id 1 gives "isConnected", while -1 or
   * 3 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * The position of each name in sKeys is its id, so the order here must not change.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"
      ,"isConnected"
      ,"obj"};
  }
}
