/*
 * A bottom sheet menu: "my location" asks the host for a location request, and "select city" opens
 * the map picker sheet; both then dismiss the menu. The listener lives from onAttach to onDetach,
 * and the binding lives from onCreateView to onDestroyView.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.NavMenuBinding;

import listener.LocationCallback;

import zalrovex.studio.portableweatherstation.R;

public class NavMenuFragment extends BottomSheetDialogFragment {

    public static NavMenuFragment newInstance() {
        return new NavMenuFragment();
    }

    private NavMenuBinding binding;
    private LocationCallback listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LocationCallback, or attaching throws.
        if (context instanceof LocationCallback) {
            listener = (LocationCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LocationCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NavMenuBinding.inflate(inflater, container, false);
        binding.navigationView.setNavigationItemSelectedListener(this::onNavItemSelected);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    private boolean onNavItemSelected(MenuItem item) {
        // Handled items go on to dismiss(); unknown ids return early and skip it.
        switch (item.getItemId()) {
            case R.id.nav_my_location:
                listener.onLocationRequest();
                break;
            case R.id.nav_select_city:
                LocationPickerFragment fragment = LocationPickerFragment.newInstance();
                // The picker is shown with the activity's fragment manager, so it stays open after
                // this menu is dismissed. Its onAttach gets the activity, which must also
                // implement MapPickListener. getTag() is still null here because the new fragment
                // has not been added.
                fragment.show(requireActivity().getSupportFragmentManager(), fragment.getTag());
                break;
            default:
                return false;
        }
        dismiss();
        // Returning false even for handled items means the NavigationView does not show the item
        // as selected.
        return false;
    }
}
