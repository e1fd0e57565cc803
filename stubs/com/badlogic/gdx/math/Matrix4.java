// Stand-in for libGDX: Matrix4 (only passed between no-op renderers).
package com.badlogic.gdx.math;

public class Matrix4 {
}
