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
    float tl = lum(texture2D(u_texture, v_texCoords + vec2(-wh.x, wh.y)).rgb);
    float tm = lum(texture2D(u_texture, v_texCoords + vec2(0.0, wh.y)).rgb);
    float tr = lum(texture2D(u_texture, v_texCoords + wh).rgb);
    float ml = lum(texture2D(u_texture, v_texCoords - vec2(wh.x, 0.0)).rgb);
    float mr = lum(texture2D(u_texture, v_texCoords + vec2(wh.x, 0.0)).rgb);
    float bl = lum(texture2D(u_texture, v_texCoords - wh).rgb);
    float bm = lum(texture2D(u_texture, v_texCoords - vec2(0.0, wh.y)).rgb);
    float br = lum(texture2D(u_texture, v_texCoords + vec2(wh.x, -wh.y)).rgb);
    float gx = tr + 2.0 * mr + br - tl - 2.0 * ml - bl;
    float gy = tl + 2.0 * tm + tr - bl - 2.0 * bm - br;
    // dark pencil lines, aaa times the edge strength, on light paper
    c = vec3(clamp(0.8 + 0.2 * lum(c) - length(vec2(gx, gy)) * aaa, 0.0, 1.0));
    gl_FragColor = v_color * vec4(adjust(c), t.a);
}
