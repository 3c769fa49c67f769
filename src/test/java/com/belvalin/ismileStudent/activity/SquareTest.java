/*
 * Robolectric tests for the square tab of the home screen and for the type-list screen. squareTab
 * signs in as u1, starts SmileHomeActivity, clicks home_tab_rel3 and waits until entry 4 of
 * home.fragments is visible. Every tab test therefore depends on that index and on AppTest's
 * signIn, start, waitFor, pullDown and nextIntent helpers. The tests read fields such as
 * pageViews, menuPopup, typePopWindow and selectedType directly, and read the scheduler field by
 * reflection.
 */
package com.belvalin.ismileStudent.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvalin.ismileStudent.AppTest;
import com.belvalin.ismileStudent.R;
import com.belvalin.ismileStudent.view.SquareItemView;
import com.belvalin.ismileStudent.view.SquareTypeItemView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ScheduledExecutorService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SquareTest extends AppTest {

    private HomeSquareFragment squareTab() throws Exception {
        signIn("u1");
        SmileHomeActivity home = start(SmileHomeActivity.class, null);
        home.findViewById(R.id.home_tab_rel3).performClick();
        // The click only asks for the switch, so without this wait the getView calls below could
        // run before the fragment is shown.
        waitFor(() -> home.fragments.get(4).isVisible());
        return (HomeSquareFragment) home.fragments.get(4);
    }

    @Test
    public void squareTabShowsItsPlaceholdersAndRefreshes() throws Exception {
        HomeSquareFragment square = squareTab();
        ListView list = (ListView) square.getView().findViewById(R.id.refresh_list);
        // The list has header views, so getAdapter returns a HeaderViewListAdapter; the wrapped
        // count of 10 counts data rows only.
        assertEquals(10, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        SquareItemView first = (SquareItemView) list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("开学课程", first.getTypeText().getText().toString());
        assertEquals(5, square.pageViews.size());
        // The first item is kept by reference, and the wait below compares with !=, so it passes
        // only once the refresh puts a different object at that position.
        Object before = list.getAdapter().getItem(list.getHeaderViewsCount());
        pullDown(list);
        waitFor(() -> list.getAdapter().getItem(list.getHeaderViewsCount()) != before);
    }

    @Test
    public void aNewViewHasOneBannerSetAndOneScroll() throws Exception {
        HomeSquareFragment square = squareTab();
        // Read before the view is torn down, so the old executor can still be checked after a new
        // view replaces it.
        ScheduledExecutorService scroll = ReflectionHelpers.getField(square, "scheduler");
        // Detaching and then attaching destroys the fragment's view and builds a new one on the
        // same instance; commitNow applies each step at once, so the checks below see both.
        square.getFragmentManager().beginTransaction().detach(square).commitNow();
        square.getFragmentManager().beginTransaction().attach(square).commitNow();
        // The first view's executor must be shut down, and pageViews staying at 5 shows the new
        // view added no second banner set.
        assertTrue(scroll.isShutdown());
        assertEquals(5, square.pageViews.size());
    }

    @Test
    public void aRecycledCourseHeadingOpensNothingAsANewsRow() throws Exception {
        HomeSquareFragment square = squareTab();
        ListView list = (ListView) square.getView().findViewById(R.id.refresh_list);
        // The first data row is built and then passed as convertView for the row seven data
        // positions further on.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);    // 开学课程
        list.getAdapter().getView(list.getHeaderViewsCount() + 7, row, list).performClick();  // a 热门资讯 row
        // A click on the recycled row must start no activity.
        assertNull(nextIntent(square.getActivity()));
    }

    @Test
    public void titleMenuRowsOpenTheTypeList() throws Exception {
        HomeSquareFragment square = squareTab();
        square.getView().findViewById(R.id.header_middle_linear).performClick();
        // The menu row must start SquareTypeListActivity and also close the popup.
        assertTrue(square.menuPopup.isShowing());
        square.menuPopup.getContentView().findViewById(R.id.square_menu_cognition).performClick();
        assertEquals(SquareTypeListActivity.class.getName(),
                nextIntent(square.getActivity()).getComponent().getClassName());
        assertFalse(square.menuPopup.isShowing());
    }

    @Test
    public void typeList() throws Exception {
        SquareTypeListActivity activity = start(SquareTypeListActivity.class, null);
        activity.findViewById(R.id.header_middle_linear).performClick();
        activity.typePopWindow.getContentView().findViewById(R.id.square_menu_topic).performClick();
        assertEquals("话题", activity.headerMiddleText.getText().toString());

        // The first chip of the second type row; its text colour is compared with header_green_bg
        // before and after the click, and the click also records the chip's type in selectedType.
        SquareTypeItemView chip = (SquareTypeItemView) ((ViewGroup) activity.findViewById(R.id.square_type_linear2)).getChildAt(0);
        TextView secondRowChip = chip.getTypeText();
        int green = activity.getResources().getColor(R.color.header_green_bg);
        assertNotEquals(green, secondRowChip.getCurrentTextColor());
        chip.performClick();
        assertEquals(green, secondRowChip.getCurrentTextColor());
        assertEquals("文化艺术", activity.selectedType);

        // The two switch images show and hide square_type_frame2; each check runs straight after
        // its click.
        activity.findViewById(R.id.square_type_switch_image).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.square_type_frame2).getVisibility());
        activity.findViewById(R.id.square_type_switch_image2).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.square_type_frame2).getVisibility());

        activity.findViewById(R.id.header_left_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeListScrollEndsWithTheScreen() {
        // setup() runs create, start and resume in one call, so the scheduler is already set when
        // it is read.
        ActivityController<SquareTypeListActivity> screen = Robolectric.buildActivity(SquareTypeListActivity.class).setup();
        ScheduledExecutorService scroll = ReflectionHelpers.getField(screen.get(), "scheduler");
        // Destroying the screen must shut down the executor taken before.
        screen.pause().stop().destroy();
        assertTrue(scroll.isShutdown());
    }

}
