// Stand-in for libGDX: ShaderProgram (obfuscated spelling q); always compiles, accepts every uniform.
package com.badlogic.gdx.graphics.glutils;

public class q {
    public static boolean t = true;

    public q(String vertexShader, String fragmentShader) {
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
