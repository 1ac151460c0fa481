package androidx.databinding;

import android.view.View;

import app.binding.ProgressViewBindingImpl;

import com.obdeza.net.R;

/**
 * The mapper DataBindingUtil looks up by this name: it creates the binding of the app's one
 * data-binding layout, progress_view. An Android build generates this class; this build has no
 * data-binding compiler, so it is written here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout gets null, so DataBindingUtil finds no binding for it.
    if (layoutId == R.layout.progress_view) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only this exact root tag is accepted. A missing tag or a different tag fails at once
      // instead of binding the wrong views.
      if ("layout/progress_view_0".equals(tag)) {
        return new ProgressViewBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // No layout here binds from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag maps to 0, which means no layout.
    return "layout/progress_view_0".equals(tag) ? R.layout.progress_view : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
