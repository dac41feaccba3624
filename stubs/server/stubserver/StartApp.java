package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone does, on Robolectric, with the server stand-ins running and serving the
 * data below: the manifest's launcher, then each screen it opens, for a few screens. Each screen is
 * printed and saved as a PNG in target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"};

    @Test
    public void start() throws Exception {
        AdServerStub.start();
        ReaderApiStub.start();
        data();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int run = 1; run <= 2; run++) {
            Intent intent = launch;
            for (int screen = 1; screen <= 3 && intent != null; screen++) {
                Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
                String name = "run" + run + "-" + screen + "-" + activity.getClass().getSimpleName();
                idle(1000);
                save(activity, new File(screens, name + ".png"));
                System.out.println("screen opened: " + activity.getClass().getName() + " -> " + new File(screens, name + ".png"));
                intent = null;
                for (int i = 0; i < 100 && intent == null; i++) {
                    idle(100);
                    intent = shadowOf(activity).getNextStartedActivity();
                }
            }
        }
    }

    /** The run's data: the reader's ad strategy and ad places, and the SDK's splash slot. */
    private static void data() throws Exception {
        JSONObject strategy = new JSONObject().put("STRATEGY_AD_OPEN", "1");
        for (String number : new String[]{"STRATEGY_AD_CHAPTER_END_INTV", "SHARE_TIMES_LIMIT", "AD_BROWSE_LIMIT",
                "STRATEGY_SCREEN_LIMIT", "STRATEGY_START_LOAD", "BANNER_AD_LOAD"}) {
            strategy.put(number, "0");
        }
        ReaderApiStub.strategy = strategy;
        ReaderApiStub.adList = new JSONArray().put(ReaderApiStub.adPlace("splash", "DORDEVEL", "88", "375"));
        Bitmap image = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF2E7D32);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        AdServerStub.FILES.put("/creative/splash.png", png.toByteArray());
        JSONObject template = new JSONObject().put("type", 1).put("jumpUrl", "https://ad.sdkhost.example/landing")
                .put("data", new JSONArray().put(new JSONObject().put("type", 0)
                        .put("content", "https://ad.sdkhost.example/creative/splash.png")));
        AdServerStub.slot("88", "375", "OPEN_SCREEN", new JSONObject().put("sourceType", 0)
                .put("template", template.toString()).put("screenType", "O_FULL_SCREEN"));
    }

    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
