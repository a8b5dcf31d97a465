// Stand-in for the game engine's main activity: a plain Activity, so that the app runs without the engine.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
