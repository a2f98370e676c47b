function hsi = brimelio(rgb)
%BRIMELIO Convert an RGB image to HSI, its H, S and I planes each in [0,1].
%   RGB: m-by-n-by-3, uint8 or double in [0,1], or an image file name.
if ischar(rgb)
    rgb = imread(rgb);
end
rgb = im2double(rgb);
R = rgb(:, :, 1);
G = rgb(:, :, 2);
B = rgb(:, :, 3);
theta = acos(0.5*((R-G) + (R-B)) ./ (sqrt((R-G).^2 + (R-B).*(G-B)) + eps));
H = theta;
H(B > G) = 2*pi - theta(B > G);
H = H/(2*pi);
total = R + G + B;
I = total/3;
total(total == 0) = eps;
S = 1 - 3*min(min(R, G), B)./total;
H(S == 0) = 0;
hsi = cat(3, H, S, I);
end
