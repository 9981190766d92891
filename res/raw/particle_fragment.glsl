#version 100
precision mediump float;

uniform sampler2D u_Color;

varying vec3 v_Color;

void main() {
    gl_FragColor = vec4(v_Color, 1.0) * texture2D(u_Color, gl_PointCoord);
}
