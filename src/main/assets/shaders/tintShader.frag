#ifdef GL_ES
precision mediump float;
#endif

// Colours the hair mask: mmm is the chosen colour (used when wh > 0.5, otherwise the mask's own colour),
// bbb brightness, ccc contrast, ddd colour strength. With premultiplied 1 (the blends whose source factor
// is the destination colour) the colour is weighted by the mask alpha, so unpainted pixels add nothing;
// the blends with source factor SRC_ALPHA weight it themselves.
varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform vec3 mmm;
uniform float wh;
uniform float bbb;
uniform float ccc;
uniform float ddd;
uniform float premultiplied;

void main() {
    vec4 mask = texture2D(u_texture, v_texCoords) * v_color;
    float a = mask.a;
    vec3 c = mask.rgb;
    if (wh > 0.5) {
        c = mmm;
    }
    c = (c - 0.5) * ccc + 0.5 + bbb;
    float grey = dot(c, vec3(0.299, 0.587, 0.114));
    c = mix(vec3(grey), c, 1.0 + ddd);
    gl_FragColor = vec4(clamp(c, 0.0, 1.0) * mix(1.0, a, premultiplied), a);
}
