/*
 * Covers the favourites screen. After a sign-in, articles are favourited through
 * OK.setNewsArticleFavor and PQDMyCollectionActivity is opened from a bare Activity. Its
 * RecyclerView rows are then dropped in edit mode, with the edit TextView toggling that mode. The
 * tests expect a deletion to reach the server only when editing ends, and check this through
 * StandIn.get and a recording route.
 */
package com.melnedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cityapp.host.AppRunner;
import com.cityapp.host.Screen;
import com.cityapp.server.Response;
import com.melnedor.activity.PQDMyCollectionActivity;
import com.melnedor.activity.R;
import com.melnedor.activity.application.MyApplication;
import com.melnedor.activity.http.OK;
import com.melnedor.activity.utils.AcJump;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class CollectionTest {
    /**
     * Its server field accepts extra routes, which the second test uses to record delete requests.
     */
    private final StandIn standIn = new StandIn();

    public CollectionTest() throws Exception {
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /** Favourited news is listed newest first; a row dropped in edit mode is deleted on the server when editing ends. */
    @Test
    public void listAndDelete() throws Exception {
        StandIn.signIn("13900000001", "pqd12345");
        // StandIn.answer runs once per id, first 1001 then 1004; the newest-first list should then
        // show two rows.
        for (String id : new String[] {"1001", "1004"}) {
            StandIn.answer(callBack -> OK.setNewsArticleFavor(MyApplication.getInstance(), true, id, callBack));
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcJump.openMyCollectionActivity(caller);
        PQDMyCollectionActivity favourites = StandIn.next(caller, PQDMyCollectionActivity.class);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.fragment_local_layout_RefreshListView);
        // Both the adapter and two laid-out children are needed before row 0 is read.
        StandIn.until(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertTrue(Screen.visibleTexts(list.getChildAt(0)).contains("组图：雨后的海岸线"));

        TextView edit = (TextView) favourites.findViewById(R.id.edit);
        edit.performClick();
        // Runs pending main-looper work after entering edit mode, before row 0's del_panel is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.del_panel).performClick();
        StandIn.until(() -> list.getChildCount() == 1);
        // This second click ends editing; the deletion is then confirmed by the 删除成功 toast and by
        // the server list no longer holding the dropped article.
        edit.performClick();
        StandIn.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        String left = StandIn.get("http://app.example/api/user/favorites", MyApplication.getInstance().getUserinfo().getUser_token());
        // Passing left as the message prints the server body if either check fails.
        assertTrue(left, left.contains("地铁八号线北延段开通初期运营") && !left.contains("雨后的海岸线"));
    }

    /** Leaving 编辑 with no row dropped asks the server to delete nothing; a later session deletes only its row. */
    @Test
    public void editingWithNothingDroppedDeletesNothing() throws Exception {
        List<String> deleted = new CopyOnWriteArrayList<>();
        // Records each favoriteid sent to the delete endpoint, or an empty string when it is
        // absent, and answers status_code 200.
        standIn.server.route("app.example", "/api/user/favorites/delete", request -> {
            deleted.add(request.param("favoriteid", ""));
            return Response.json("{\"status_code\":200,\"message\":\"ok\"}");
        });
        StandIn.signIn("13900000001", "pqd12345");
        StandIn.answer(callBack -> OK.setNewsArticleFavor(MyApplication.getInstance(), true, "1001", callBack));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AcJump.openMyCollectionActivity(caller);
        PQDMyCollectionActivity favourites = StandIn.next(caller, PQDMyCollectionActivity.class);
        RecyclerView list = (RecyclerView) favourites.findViewById(R.id.fragment_local_layout_RefreshListView);
        StandIn.until(() -> list.getAdapter() != null && list.getChildCount() == 1);

        TextView edit = (TextView) favourites.findViewById(R.id.edit);
        // Three clicks: enter edit mode, leave it with nothing dropped, then enter again for the
        // session that drops the one row.
        edit.performClick();
        edit.performClick(); // 完成 with no row dropped
        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.del_panel).performClick();
        StandIn.until(() -> list.getChildCount() == 0);
        edit.performClick();
        StandIn.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A single id 1001 proves that the empty session sent nothing and the later one sent only
        // its row; an extra empty request would show as [, 1001].
        assertEquals("[1001]", deleted.toString());
    }
}
