#ifdef GL_ES
precision mediump float;
#endif
// aaa: strength of the effect; ccc: contrast (1 = none); bbb: brightness (0 = none);
// ddd: colour (0 = none, -1 = grey, 1 = twice as vivid); wh: size of one texel.
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform float aaa;
uniform float bbb;
uniform float ccc;
uniform float ddd;
uniform vec2 wh;

float lum(vec3 c) {
    return dot(c, vec3(0.299, 0.587, 0.114));
}

vec3 adjust(vec3 c) {
    c = (c - 0.5) * ccc + 0.5 + bbb;
    return clamp(mix(vec3(lum(c)), c, 1.0 + ddd), 0.0, 1.0);
}

void main() {
    vec4 t = texture2D(u_texture, v_texCoords);
    vec3 c = t.rgb;
    float e = lum(texture2D(u_texture, v_texCoords - wh).rgb) - lum(texture2D(u_texture, v_texCoords + wh).rgb);
    c = vec3(0.5 + e * aaa * 2.0);
    gl_FragColor = v_color * vec4(adjust(c), t.a);
}
