#version 100
// The ground: colour map lit by a coloured key light and a white rim light, through the normal
// map, darkened by the occlusion map. Light positions are in view space.
precision mediump float;

uniform vec3 u_LightPos;
uniform vec3 u_LightPosRim;
uniform vec4 u_LightColorA;
uniform sampler2D u_Color;
uniform sampler2D u_Normal;
uniform sampler2D u_Occlusion;

varying vec3 v_Position;
varying vec2 v_TexCoordinate;
varying vec3 v_Normal;
varying vec3 v_Tangent;
varying vec3 v_Binormal;

void main() {
    vec3 mapped = texture2D(u_Normal, v_TexCoordinate).rgb * 2.0 - 1.0;
    vec3 normal = normalize(mat3(normalize(v_Tangent), normalize(v_Binormal), normalize(v_Normal)) * mapped);
    float key = max(dot(normal, normalize(u_LightPos - v_Position)), 0.0);
    float rim = max(dot(normal, normalize(u_LightPosRim - v_Position)), 0.0);
    float occlusion = texture2D(u_Occlusion, v_TexCoordinate).r;
    vec4 color = texture2D(u_Color, v_TexCoordinate);
    gl_FragColor = vec4(color.rgb * (u_LightColorA.rgb * key + 0.5 * rim) * occlusion, color.a);
}
