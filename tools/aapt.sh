#!/bin/bash
# aapt.sh ROOT TARGET LIST : links ROOT/src/main/res with the res/ of every AAR in LIST (':'-separated .aar
# files in Maven's resolution order; earlier wins) using aapt (v1); writes R.java for the app package, for
# the app's other packages that read an R of their own and for every AAR package into
# TARGET/generated-sources/aapt, and the resources table into TARGET/aapt/resources.ap_.
set -euo pipefail
ROOT=$1; T=$2; LIST=$3
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$T/aapt; GEN=$T/generated-sources/aapt; AARD=$T/aar
rm -rf "$OUT" "$GEN" "$AARD"; mkdir -p "$OUT" "$GEN" "$AARD"
RES_ARGS=(-S "$ROOT/src/main/res")
# packages of the app's modules (and of stand-ins) whose R the code imports
PKGS=(com.eltetix.qr com.eltetix.librarycommon com.eltetix.basiclib com.eltetix.gamecenter com.eltetix.desktop
      com.eltetix.ucrop com.eltetix.editor com.eltetix.camera com.jalvono.photo.preview com.zhihu.matisse
      com.downloader com.lxj.xpopup)
IFS=':' read -r -a AARS < "$LIST" || true
for aar in "${AARS[@]}"; do
  d=$AARD/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -q -o "$aar" 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
# AAR resources are written for aapt2: make them acceptable to aapt (v1)
python3 "$(dirname "$0")/aar-res-fix.py" "$AARD"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=()
[ -d "$ROOT/src/main/assets" ] && ASSETS=(-A "$ROOT/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  --min-sdk-version 21 --target-sdk-version 29
echo "aapt: wrote $(find "$GEN" -name R.java | wc -l) R.java files and $OUT/resources.ap_"
