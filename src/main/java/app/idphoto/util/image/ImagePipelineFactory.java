package app.idphoto.util.image;

import android.content.Context;
import android.graphics.Bitmap;

import d.c.b.b.c_2;
import d.c.h.e.h_2;
import d.c.h.g.b_2;
import d.c.h.h.g_2;

public class ImagePipelineFactory {

    /**
     * This is an eager singleton. createConfig builds a fresh config on every call and keeps no
     * state.
     */
    public static final ImagePipelineFactory instance = new ImagePipelineFactory();

    public static ImagePipelineFactory getInstance() {
        return instance;
    }

    public h_2 createConfig(Context context) {
        // 下一次解码的扫描序号为当前+2，扫描序号>=5时视为质量足够
        b_2 bitmapPolicy = new b_2() {

            @Override
            public d.c.h.h.h_2 b(int i) {
                return g_2.d(i, i >= 5, false);
            }

            @Override
            public int a(int i) {
                // Each call steps by 2. From 1 it goes 3, 5, and from 0 it goes 2, 4, 6 before i
                // >= 5 holds.
                return i+2;
            }
        };

        // These sizes are 52,428,800, 20,971,520 and 8,388,608 bytes.
        c_2 config = c_2.m(context)
                .n(50 * 1024 * 1024)
                .o(20 * 1024 * 1024)
                .p(8 * 1024 * 1024)
                .m();

        h_2 imageConfig = h_2.x(context)
                .C(bitmapPolicy)
                .B(config)
                .z(Bitmap.Config.RGB_565)     // Bitmap解码配置
                .A(true)
                .x();
        return imageConfig;
    }
}
