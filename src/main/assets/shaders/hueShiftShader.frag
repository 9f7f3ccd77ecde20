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
    // rotates the hue by aaa half turns in YIQ space
    float a = aaa * 3.14159265;
    vec3 yiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312) * c;
    float ca = cos(a);
    float sa = sin(a);
    yiq.yz = vec2(yiq.y * ca - yiq.z * sa, yiq.y * sa + yiq.z * ca);
    c = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703) * yiq;
    gl_FragColor = v_color * vec4(adjust(c), t.a);
}
