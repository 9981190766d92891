#version 100
precision mediump float;

uniform sampler2D u_Color;

varying vec2 v_TexCoordinate;

void main() {
    gl_FragColor = texture2D(u_Color, v_TexCoordinate);
}
