/*
 * Tests whether Wi-Fi or mobile data is connected through the system ConnectivityManager and, when
 * offline, builds a one-button ButtonDia. The listener on its button re-runs the same test on each
 * click and calls ad1.dla.cancel() only once a network is connected. check builds this only when
 * offline and returns the result at once; netCheckDia builds it unconditionally.
 */
package kr.co.seltevan.Plant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class netCheck {

    /**
     * 인터넷 사용 가능여부 체크
     * context값을 입력받습니다.
     */
    static boolean check(final Context context) {
        // Stays true unless neither network is connected.
        boolean isNet = true;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wipi = null, mobile = null;
        if(cm != null) {
            wipi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        }
        // A null manager counts as offline; a network counts only if its NetworkInfo is non-null
        // and connected. Example: Wi-Fi null and mobile connected makes this false, so check
        // returns true.
        if (cm == null || ((wipi == null || !wipi.isConnected()) && (mobile == null || !mobile.isConnected()))) {
            //버튼이 한개인 다이얼로그를 불러옴
            final ButtonDia ad1 = new ButtonDia(context, context.getResources().getString(R.string.net_check1), R.layout.onebutton);

            ad1.b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Queried again at click time, so a connection made after the check is seen.
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wipi = null, mobile = null;
                    if(cm != null) {
                        wipi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    }
                    // Still offline: nothing happens and ad1.dla is not cancelled.
                    if (cm == null || ((wipi == null || !wipi.isConnected()) && (mobile == null || !mobile.isConnected()))) {
                    } else {
                        ad1.dla.cancel();
                    }
                }
            });
            // Returned immediately, without waiting for any click.
            isNet = false;
        }
        return isNet;
    }

    /**
     * 네트워크 연결 안내 다이얼로그를 띄움
     * 연결된 상태에서 버튼을 누르면 닫힘
     */
    static void netCheckDia(final Context context) {
        // No connectivity test happens first, unlike check.
        final ButtonDia ad1 = new ButtonDia(context, context.getResources().getString(R.string.net_check2), R.layout.onebutton);

        ad1.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wipi = null, mobile = null;
                if(cm != null) {
                    wipi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                }
                if (cm == null || ((wipi == null || !wipi.isConnected()) && (mobile == null || !mobile.isConnected()))) {
                } else {
                    ad1.dla.cancel();
                }
            }
        });

    }


}
