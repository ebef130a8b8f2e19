/*
 * Checks how the pending and handled tabs render the seeded orders, and how accept, ship and void
 * actions move orders between them. Each tab's RecyclerView is found through the fragment manager,
 * and rows are read through their view holders, so a row must be laid out before item() can read
 * it.
 */
package com.lanvifen.lanvifen.seller;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.lanvifen.seller.utils.PreferencesUtils;
import com.lanvifen.lanvifen.seller.view.main.MainActivity;
import com.lanvifen.lanvifen.seller.view.main.fragment.TreatedFragment;
import com.lanvifen.lanvifen.seller.view.main.fragment.UntreatedFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OrdersTest extends ServerTest {

    @Test
    public void listsShowTheOrdersWithTheirGoods() throws Exception {
        MainActivity main = signIn();
        RecyclerView untreated = list(main, UntreatedFragment.class);
        RecyclerView treated = list(main, TreatedFragment.class);
        // Both lists start with three orders, so this wait passes only once both replies have
        // arrived.
        waitFor(() -> count(untreated) == 3 && count(treated) == 3);

        View first = item(untreated, 0);
        // Until it is accepted, the first pending order shows a waiting status where its number
        // would be.
        assertEquals("等待处理", text(first, R.id.treade_num));
        assertEquals("张三：", text(first, R.id.user_name));
        assertEquals("￥36.5", text(first, R.id.trade_sum));
        RecyclerView goods = (RecyclerView) first.findViewById(R.id.treade_list);
        assertEquals(2, count(goods));
        assertEquals("苹果", text(item(goods, 0), R.id.trade_title));
        assertEquals("X2", text(item(goods, 0), R.id.trade_num));
        assertEquals("要新鲜的", text(item(goods, 0), R.id.remark));
        assertEquals(View.GONE, item(goods, 1).findViewById(R.id.remark_layout).getVisibility());
        assertEquals("完成时间 2026-12-01 10:00:00", text(item(treated, 0), R.id.treade_time));
    }

    @Test
    public void takeSendAndVoidMoveOrdersAndARefusalShowsItsDescription() throws Exception {
        MainActivity main = signIn();
        RecyclerView untreated = list(main, UntreatedFragment.class);
        RecyclerView treated = list(main, TreatedFragment.class);
        waitFor(() -> count(untreated) == 3 && count(treated) == 3);

        item(untreated, 0).findViewById(R.id.accept_btn).performClick();
        // Accepting keeps the order in the pending list but changes its button label and shows its
        // number.
        waitFor(() -> "发货".equals(text(item(untreated, 0), R.id.accept_btn)));
        assertEquals("订单号20261218001", text(item(untreated, 0), R.id.treade_num));

        // Pressing the same button again ships the order: pending drops to 2, and handled rises to
        // 4 with that order first.
        item(untreated, 0).findViewById(R.id.accept_btn).performClick();
        waitFor(() -> count(untreated) == 2 && count(treated) == 4);
        assertEquals("订单号20261218001", text(item(treated, 0), R.id.treade_num));

        // Voiding the new first pending order also moves it, leaving 1 pending and 5 handled.
        item(untreated, 0).findViewById(R.id.avoid_btn).performClick();
        waitFor(() -> count(untreated) == 1 && count(treated) == 5);

        // Overwriting the stored token makes the next request carry a token the server refuses.
        // The app must show that refusal as a toast.
        PreferencesUtils.putString(main, "token", "stale");
        item(untreated, 0).findViewById(R.id.accept_btn).performClick();
        waitForToast("登录已失效，请重新登录");
    }

    private static RecyclerView list(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // This is an exact class match, so a TreatedFragment is never taken for its parent
            // UntreatedFragment.
            if (fragment.getClass() == type) return (RecyclerView) fragment.getView();
        }
        throw new AssertionError(type);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and reading
        // itemView then throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
