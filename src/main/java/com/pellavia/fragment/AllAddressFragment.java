/*
 * Shows a pull-to-refresh list whose content depends on a name passed at creation. newInstance
 * stores the name in the arguments, onCreate reads it back, and onCreateView inflates the list
 * and, for "FAMILY", fills it with five sample rows. For "COMPANY" or any other name the list is
 * left without an adapter. The view is bound through ButterKnife at the end of onCreateView and
 * unbound in onDestroyView.
 */
package com.pellavia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pellavia.adapter.ListAdapter;
import com.pellavia.ddcar.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllAddressFragment extends Fragment {

	@Bind(R.id.ddcar_listview) PullToRefreshListView ddcarListview;

	private String name;
	/**
	 * Row data for the list; it outlives the view, so it carries over each time a new view is
	 * created.
	 */
	List<Map<String, Object>> mList = new ArrayList<>();

	/**
	 * Keeping the name in the arguments Bundle lets the framework hand it back when it recreates
	 * the fragment.
	 */
	public static AllAddressFragment newInstance(String fragmentname) {
		AllAddressFragment myAllFragment = new AllAddressFragment();
		Bundle args = new Bundle();
		args.putString("fragmentname", fragmentname);
		myAllFragment.setArguments(args);
		return myAllFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires creation through newInstance; with no arguments getArguments returns null and
		// this line throws.
		name = getArguments().getString("fragmentname");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.ddcar_listview, null);
		ddcarListview = (PullToRefreshListView) v.findViewById(R.id.ddcar_listview);

		// Comparing from the literal keeps a null name from throwing; it then matches neither
		// branch.
		if("FAMILY".equals(name)){
		// mList is a field, so a new view starts it again instead of adding five more rows.
		mList.clear();
		for (int i = 0; i < 5; i++) {
				// 模拟 list数据
				HashMap<String, Object> map = new HashMap<>();
				// Each row holds one text under "txt1"; for example i = 2 gives "2家".
				map.put("txt1", i + "家");
				mList.add(map);
			}
			ddcarListview.setAdapter(new ListAdapter(getActivity(), mList,"FAMILY"));
		}else if("COMPANY".equals(name)){
			
		}


		// Assigns ddcarListview again through the view binder, to the same view found above.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Sets ddcarListview to null, so it must not be used between onDestroyView and the next
		// onCreateView.
		ButterKnife.unbind(this);
	}

}
