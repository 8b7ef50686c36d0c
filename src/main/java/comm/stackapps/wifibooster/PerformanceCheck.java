/*
 * Two buttons each start a frame animation drawn as the background of its own image view. onCreate
 * sets each background from a drawable resource and keeps the resulting AnimationDrawable in anim
 * and anim1. The click handlers then start them. The two animations are independent, and neither
 * is stopped in this class.
 */
package comm.stackapps.wifibooster;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PerformanceCheck extends Activity {

    Button before, after;
    ImageView beforePress, afterPress;

    AnimationDrawable anim, anim1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.performance_check);

        before = (Button) findViewById(R.id.beforeButton);
        after = (Button) findViewById(R.id.afterButton);

        beforePress = (ImageView) findViewById(R.id.before);
        afterPress = (ImageView) findViewById(R.id.after);

        beforePress.setBackgroundResource(R.drawable.anim);
        // getBackground returns the drawable just inflated from R.drawable.anim. The cast throws
        // ClassCastException unless that resource is an animation list.
        anim = (AnimationDrawable) beforePress.getBackground();

        afterPress.setBackgroundResource(R.drawable.repeat);
        // Same pairing for the second view. anim1 must come from afterPress's background, or
        // starting it would animate nothing visible there.
        anim1 = (AnimationDrawable) afterPress.getBackground();

        before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers start to the view's message queue, after pending layout, so
                // frames advance on an attached view. Starting an AnimationDrawable that is
                // already running has no effect.
                beforePress.post(new Runnable() {
                    @Override
                    public void run() {
                        anim.start();
                    }
                });
            }
        });

        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the first handler for the second animation. Repeated presses do not
                // restart a running animation.
                afterPress.post(new Runnable() {
                    @Override
                    public void run() {
                        anim1.start();
                    }
                });
            }
        });
    }
}
