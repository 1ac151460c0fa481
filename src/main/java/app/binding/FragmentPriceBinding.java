/*
 * Binds the fragment_price layout, whose ConstraintLayout root holds a buy button, two
 * PriceTitleInfo views, a scroll view, a text view, a guideline and six price item frames. inflate
 * builds the layout and passes its root to bind. bind looks up twelve required children in order
 * and stops at the first missing one with an exception naming its id. Each item frame is found as
 * a plain view and then handed to PriceItemFrameBinding.bind, so the item fields hold nested
 * bindings rather than views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.obdeza.net.R;
import com.obdeza.net.ui.customview.DispatchEventCallableScrollView;
import com.obdeza.net.ui.customview.PriceTitleInfo;
import com.obdeza.net.ui.customview.RadiusTextButton;

public final class FragmentPriceBinding {
  private final ConstraintLayout rootView;

  public final RadiusTextButton buyButton;

  public final Guideline centerGuideline;

  public final PriceItemFrameBinding fifthItem;

  public final PriceItemFrameBinding firstItem;

  public final PriceItemFrameBinding fourthItem;

  public final PriceTitleInfo leftData;

  public final PriceTitleInfo leftDay;

  public final AppCompatTextView payProblemText;

  public final DispatchEventCallableScrollView scrollView;

  public final PriceItemFrameBinding secondItem;

  public final PriceItemFrameBinding sixthItem;

  public final PriceItemFrameBinding thirdItem;

  /**
   * Arguments follow the lookup order in bind, not the field order above, so payProblemText comes
   * last. Six arguments share PriceItemFrameBinding and two share PriceTitleInfo, so a swap
   * compiles and silently mis-wires fields.
   */
  private FragmentPriceBinding(ConstraintLayout rootView, RadiusTextButton buyButton,
      Guideline centerGuideline, PriceItemFrameBinding fifthItem, PriceItemFrameBinding firstItem,
      PriceItemFrameBinding fourthItem, PriceTitleInfo leftData, PriceTitleInfo leftDay,
      DispatchEventCallableScrollView scrollView, PriceItemFrameBinding secondItem,
      PriceItemFrameBinding sixthItem, PriceItemFrameBinding thirdItem,
      AppCompatTextView payProblemText) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.centerGuideline = centerGuideline;
    this.fifthItem = fifthItem;
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.leftData = leftData;
    this.leftDay = leftDay;
    this.scrollView = scrollView;
    this.secondItem = secondItem;
    this.sixthItem = sixthItem;
    this.thirdItem = thirdItem;
    this.payProblemText = payProblemText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentPriceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies root layout parameters; attaching is done explicitly
    // below.
    View root = inflater.inflate(R.layout.fragment_price, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPriceBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow id name order, so the reported id is the alphabetically first missing one;
      // if both left_day and third_item are absent, left_day is named.
      id = R.id.btn_buy;
      RadiusTextButton buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.center_guideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      // Fetched as a plain View since the field holds a nested binding; this null check covers
      // only the frame itself, and its contents are left to PriceItemFrameBinding.bind.
      View fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }
      // The nested binding runs right away, before the remaining lookups, so anything it throws
      // surfaces ahead of a later missing id here.
      PriceItemFrameBinding binding_fifthItem = PriceItemFrameBinding.bind(fifthItem);

      id = R.id.first_item;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      PriceItemFrameBinding binding_firstItem = PriceItemFrameBinding.bind(firstItem);

      id = R.id.fourth_item;
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      PriceItemFrameBinding binding_fourthItem = PriceItemFrameBinding.bind(fourthItem);

      id = R.id.left_data;
      PriceTitleInfo leftData = ViewBindings.findChildViewById(rootView, id);
      if (leftData == null) {
        break missingId;
      }

      id = R.id.left_day;
      PriceTitleInfo leftDay = ViewBindings.findChildViewById(rootView, id);
      if (leftDay == null) {
        break missingId;
      }

      id = R.id.scrollview;
      DispatchEventCallableScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.second_item;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      PriceItemFrameBinding binding_secondItem = PriceItemFrameBinding.bind(secondItem);

      id = R.id.sixth_item;
      View sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }
      PriceItemFrameBinding binding_sixthItem = PriceItemFrameBinding.bind(sixthItem);

      id = R.id.third_item;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      PriceItemFrameBinding binding_thirdItem = PriceItemFrameBinding.bind(thirdItem);

      id = R.id.tv_has_pay_problem;
      AppCompatTextView payProblemText = ViewBindings.findChildViewById(rootView, id);
      if (payProblemText == null) {
        break missingId;
      }

      // Reached only after all twelve lookups pass; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new FragmentPriceBinding((ConstraintLayout) rootView, buyButton, centerGuideline,
          binding_fifthItem, binding_firstItem, binding_fourthItem, leftData, leftDay, scrollView,
          binding_secondItem, binding_sixthItem, binding_thirdItem, payProblemText);
    }
    // id still holds the failed lookup, which is turned into its full package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
