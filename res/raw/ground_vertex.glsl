#version 100
// The ground: passes the surface frame to the fragment shader in view space.
uniform mat4 u_MVPMatrix;
uniform mat4 u_MVMatrix;

attribute vec4 a_Position;
attribute vec3 a_Normal;
attribute vec2 a_TexCoordinate;
attribute vec3 a_Tangent;
attribute vec3 a_Binormal;

varying vec3 v_Position;
varying vec2 v_TexCoordinate;
varying vec3 v_Normal;
varying vec3 v_Tangent;
varying vec3 v_Binormal;

void main() {
    v_Position = vec3(u_MVMatrix * a_Position);
    v_TexCoordinate = a_TexCoordinate;
    v_Normal = vec3(u_MVMatrix * vec4(a_Normal, 0.0));
    v_Tangent = vec3(u_MVMatrix * vec4(a_Tangent, 0.0));
    v_Binormal = vec3(u_MVMatrix * vec4(a_Binormal, 0.0));
    gl_Position = u_MVPMatrix * a_Position;
}
