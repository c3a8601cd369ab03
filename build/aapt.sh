#!/usr/bin/env bash
# Unpacks the AndroidX and library AARs that Maven copied, puts their classes on the class path,
# patches the aapt2-only syntax in their resources for Debian's aapt (v1), and runs aapt to make
# R.java and the resource APK (target/aapt/resources.ap_) that Robolectric reads.
# Usage: aapt.sh <project root> <app target dir>
set -euo pipefail
root=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/aapt/r"

unpack() { # aar, dir, classes-dir
  local aar=$1 dir=$2 out=$3
  if [ -f "$dir/.done" ] && [ "$dir/.done" -nt "$aar" ] && [ -f "$out/.aar-$(basename "$aar")" ]; then return; fi
  rm -rf "$dir"; mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  python3 "$root/build/patch-aar-res.py" "$dir"
  touch "$dir/.done" "$out/.aar-$(basename "$aar")"
}

shopt -s nullglob
res_args=(); pkgs=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$target/aar/$name"
  unpack "$aar" "$dir" "$target/classes"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ -d "$dir/res" ] && pkgs+=("$pkg")
done
for aar in "$target"/test-aar-files/*.aar; do
  unpack "$aar" "$target/aar/test-$(basename "$aar" .aar)" "$target/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
stamp="$target/aapt/.stamp"
if [ -f "$stamp" ] && [ -z "$(find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi
rm -rf "$target/aapt/r"; mkdir -p "$target/aapt/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$fw" -F "$target/aapt/resources.ap_" -J "$target/aapt/r" \
  ${extra:+--extra-packages "$extra"}
touch "$stamp"
