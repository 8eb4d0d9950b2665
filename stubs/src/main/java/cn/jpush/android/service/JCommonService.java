// Stand-in for the JPush SDK (cn.jpush.android, not served here): the SDK's core service, which the
// app extends and declares in its manifest. It binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
