/*
 * Handles a tap on a circle list row. It maps the row position to an index in the fragment's
 * circleList, records that index as selectedPosition, and opens a detail screen. Items whose
 * action type is "1" are copied into an AnnounceItemInfo and shown in AnnounceDetailActivity. All
 * other items open CircleDetailActivity for a result.
 */
package com.belvalin.ismileStudent.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvalin.foundation_util.model.Circle;
import com.belvalin.foundation_util.model.PicInfo;
import com.belvalin.foundation_util.model.ResourceRequest;
import com.belvalin.foundation_util.model.result.AnnounceItemInfo;
import com.belvalin.foundation_util.utils.StringUtils;
import com.belvalin.ismileStudent.activity.notice.AnnounceDetailActivity;

import java.util.ArrayList;
import java.util.List;

class CircleItemClickListener implements AdapterView.OnItemClickListener {

	final CircleFragment fragment;

	CircleItemClickListener(CircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unless the header type is "0", the list has a leading row to skip
		if (StringUtils.isEqual(fragment.headerType, "0")) {
			fragment.selectedPosition = position;
		} else {
			// For example, when the list has a leading row, a tap at position 1 maps to circleList
			// index 0.
			fragment.selectedPosition = position - 1;
		}
		Circle circle = fragment.circleList.get(fragment.selectedPosition);
		if (StringUtils.isEqual(circle.getAction_type(), "1")) {
			AnnounceItemInfo item = new AnnounceItemInfo();
			item.setAction_id(circle.getAction_id());
			item.setTitle(circle.getTitle());
			item.setContent_text(circle.getContent_text());
			item.setNickname(circle.getNickname());
			item.setName(circle.getName());
			item.setUser_avatar(circle.getUser_avatar());
			item.setPublish_date(circle.getPublish_date());
			// Only the image path of each resource is carried over into the PicInfo list.
			List<PicInfo> picList = new ArrayList<PicInfo>();
			for (ResourceRequest resource : circle.getPic_array()) {
				PicInfo info = new PicInfo();
				info.setImagePath(resource.getImagePath());
				picList.add(info);
			}
			item.setPic_array(picList);
			Intent intent = new Intent(fragment.context, AnnounceDetailActivity.class);
			intent.putExtra("announce_item", item);
			fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.context, CircleDetailActivity.class);
			// The fragment's canDelete flag is passed along with the circle itself.
			intent.putExtra("delete", fragment.canDelete);
			intent.putExtra("circle", circle);
			// Started for a result with request code 3, unlike the announce branch, which is
			// started without one.
			fragment.startActivityForResult(intent, 3);
		}
	}

}
