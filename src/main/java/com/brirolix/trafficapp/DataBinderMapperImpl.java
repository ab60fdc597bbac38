/*
 * Resolves the data-binding class for each of the app's layouts. A layout resource id is first
 * mapped through INTERNAL_LAYOUT_ID_LOOKUP to a local constant from 1 to 14. The root view's tag
 * is then checked against the expected "layout/<name>_0" string before the matching binding class
 * is built. getLayoutId runs the reverse direction, from tag to resource id, and
 * convertBrIdToString turns bindable-variable ids into names. Adding a layout means changing the
 * constant, both lookup tables and the switch together.
 */
package com.brirolix.trafficapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ChatBindingImpl;
import app.databinding.FeedbackBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.NativeAdBindingImpl;
import app.databinding.VehicleDetailsBinding;
import app.databinding.TicketImageBinding;
import app.databinding.TicketActivityBinding;
import app.databinding.AdButtonBinding;
import app.databinding.CaptchaBinding;
import app.databinding.FastagBinding;
import app.databinding.FineItemBinding;
import databinding.TicketItemBinding;
import app.databinding.NumberInputBinding;
import app.databinding.TicketBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYNATIVEAD = 4;

  private static final int LAYOUT_ACTIVITYRCDETAILS = 5;

  private static final int LAYOUT_ACTIVITYTICKETIMAGE = 6;

  private static final int LAYOUT_ACTIVITYTICKETS = 7;

  private static final int LAYOUT_ADBUTTON = 8;

  private static final int LAYOUT_CAPTCHAINPUT = 9;

  private static final int LAYOUT_FASTAGBUTTON = 10;

  private static final int LAYOUT_LISTITEMNUMBER = 11;

  private static final int LAYOUT_LISTITEMTICKET = 12;

  private static final int LAYOUT_NUMBERINPUT = 13;

  private static final int LAYOUT_TICKETDETAILS = 14;

  /**
   * The capacity of 14 only presizes the array and matches the fourteen put calls below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_native_ad, LAYOUT_ACTIVITYNATIVEAD);
    // The binding class names do not follow the layout names, as here and for list_item_number, so
    // the switch is the only place that says which class a layout gets.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rc_details, LAYOUT_ACTIVITYRCDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_image, LAYOUT_ACTIVITYTICKETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tickets, LAYOUT_ACTIVITYTICKETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_button, LAYOUT_ADBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.captcha_input, LAYOUT_CAPTCHAINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fastag_button, LAYOUT_FASTAGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_number, LAYOUT_LISTITEMNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_ticket, LAYOUT_LISTITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.number_input, LAYOUT_NUMBERINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_details, LAYOUT_TICKETDETAILS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The data binding library also consults the listed base-adapters mapper, so bindings this
    // class does not cover can still be found there.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_tickets gives 7, the tag must then equal
    // "layout/activity_tickets_0", and a TicketActivityBinding comes back. A layout id missing
    // from the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException at once. A non-null tag that does not match throws
      // IllegalArgumentException naming the layout and the tag received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch because each of the 14 constants has a case. Any local id above
      // 0 therefore either returns a binding or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNATIVEAD: {
          if ("layout/activity_native_ad_0".equals(tag)) {
            return new NativeAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRCDETAILS: {
          if ("layout/activity_rc_details_0".equals(tag)) {
            return new VehicleDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rc_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETIMAGE: {
          if ("layout/activity_ticket_image_0".equals(tag)) {
            return new TicketImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ticket_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTICKETS: {
          if ("layout/activity_tickets_0".equals(tag)) {
            return new TicketActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tickets is invalid. Received: " + tag);
        }
        case  LAYOUT_ADBUTTON: {
          if ("layout/ad_button_0".equals(tag)) {
            return new AdButtonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_button is invalid. Received: " + tag);
        }
        case  LAYOUT_CAPTCHAINPUT: {
          if ("layout/captcha_input_0".equals(tag)) {
            return new CaptchaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for captcha_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FASTAGBUTTON: {
          if ("layout/fastag_button_0".equals(tag)) {
            return new FastagBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fastag_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMNUMBER: {
          if ("layout/list_item_number_0".equals(tag)) {
            return new FineItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_number is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTICKET: {
          if ("layout/list_item_ticket_0".equals(tag)) {
            return new TicketItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_NUMBERINPUT: {
          if ("layout/number_input_0".equals(tag)) {
            return new NumberInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for number_input is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETDETAILS: {
          if ("layout/ticket_details_0".equals(tag)) {
            // ticket_details is the only layout whose binding takes a View array, so the single
            // root is wrapped in a one-element array.
            return new TicketBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for ticket_details is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, because views[0] is read for the tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only ticket_details is handled for several root views. Any other known layout passes the
      // switch without a match and returns null below.
      switch(localizedLayoutId) {
        case  LAYOUT_TICKETDETAILS: {
          if ("layout/ticket_details_0".equals(tag)) {
            return new TicketBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for ticket_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same "not found" value used for layout ids.
    if (tag == null) {
      return 0;
    }
    // The keys are the same tag strings that getDataBinder compares against, so both places must
    // change together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so an unknown id yields null instead
    // of throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Ids 0 to 4 name the bindable variables, with 0 reserved for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "fineData");
      sKeys.put(3, "host");
      sKeys.put(4, "ticket");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from tag string to layout resource id,
     * with capacity for its 14 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_native_ad_0", R.layout.activity_native_ad);
      sKeys.put("layout/activity_rc_details_0", R.layout.activity_rc_details);
      sKeys.put("layout/activity_ticket_image_0", R.layout.activity_ticket_image);
      sKeys.put("layout/activity_tickets_0", R.layout.activity_tickets);
      sKeys.put("layout/ad_button_0", R.layout.ad_button);
      sKeys.put("layout/captcha_input_0", R.layout.captcha_input);
      sKeys.put("layout/fastag_button_0", R.layout.fastag_button);
      sKeys.put("layout/list_item_number_0", R.layout.list_item_number);
      sKeys.put("layout/list_item_ticket_0", R.layout.list_item_ticket);
      sKeys.put("layout/number_input_0", R.layout.number_input);
      sKeys.put("layout/ticket_details_0", R.layout.ticket_details);
    }
  }
}
