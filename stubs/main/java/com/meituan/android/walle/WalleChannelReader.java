// Stand-in for the Walle library, which is not served: the channel from the APK Signing Block.
package com.meituan.android.walle;

import android.content.Context;
import java.io.RandomAccessFile;
import java.nio.*;
import java.nio.channels.FileChannel;
import org.json.JSONObject;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        try (RandomAccessFile f = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer b = f.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, f.length());
            b.order(ByteOrder.LITTLE_ENDIAN);
            int min = Math.max(0, b.limit() - 22 - 65535), e = b.limit() - 22;
            while (e >= min && b.getInt(e) != 0x06054b50) e--;
            int cd = e < min ? 0 : b.getInt(e + 16);
            if (cd < 32 || cd > e) return null;
            long size = b.getLong(cd - 24);
            byte[] magic = new byte[16];
            b.position(cd - 16);
            b.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, "US-ASCII")) || size < 24 || size > cd - 8) return null;
            b.position(cd - (int) size).limit(cd - 24);
            while (b.remaining() >= 12) {
                long n = b.getLong();
                if (n < 4 || n > b.remaining()) return null;
                int id = b.getInt();
                byte[] v = new byte[(int) n - 4];
                b.get(v);
                if (id == 0x71777777) return new JSONObject(new String(v, "UTF-8")).optString("channel", null);
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
