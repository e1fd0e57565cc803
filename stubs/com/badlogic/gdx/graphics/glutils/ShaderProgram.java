// Stand-in for libGDX: ShaderProgram; always compiles, accepts every uniform.
package com.badlogic.gdx.graphics.glutils;

public class ShaderProgram {
    public static boolean t = true;

    /**
     * Sources are ignored; libGDX compiles them, and compiling can fail.
     */
    public ShaderProgram(String vertexShader, String fragmentShader) {
    }

    public boolean r() {
        return true;
    }

    public String q() {
        return "";
    }

    public void e() {
    }

    public void k() {
    }

    public void a(String name, float value) {
    }

    public void a(String name, float x, float y) {
    }

    public void a(String name, float x, float y, float z) {
    }

    public void a(String name, int value) {
    }
}
