#ifdef GL_ES
precision mediump float;
#endif

// One pass of a separable blur of the hair mask: blurSize taps each side along
// (texelWidthOffset, texelHeightOffset), spaced ak texels apart, weighted by a triangle.
varying vec4 v_color;
varying vec2 v_texCoords;

uniform sampler2D u_texture;
uniform float texelWidthOffset;
uniform float texelHeightOffset;
uniform float ak;
uniform int blurSize;

void main() {
    vec2 delta = vec2(texelWidthOffset, texelHeightOffset) * ak;
    float size = float(blurSize);
    vec4 sum = texture2D(u_texture, v_texCoords) * (size + 1.0);
    float total = size + 1.0;
    for (int i = 1; i <= 64; i++) {
        if (i > blurSize) {
            break;
        }
        float w = size + 1.0 - float(i);
        sum += texture2D(u_texture, v_texCoords + delta * float(i)) * w;
        sum += texture2D(u_texture, v_texCoords - delta * float(i)) * w;
        total += 2.0 * w;
    }
    gl_FragColor = sum / total;
}
