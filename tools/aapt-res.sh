#!/bin/bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin has copied
# every AAR dependency to target/aar-files. It
#   1. unpacks each AAR to target/aars/<groupId.artifactId-version>/
#   2. extracts its classes.jar (+ libs/*.jar) into target/classes, which is on javac's
#      and surefire's class path (Maven never puts an .aar on a class path)
#   3. rewrites each AAR res/ dir so Debian's aapt v1 accepts it (tools/fix-aar-res.pl)
#   4. runs aapt over src/main/res + all AAR res dirs -> R.java for the app package and
#      every library package (target/generated-sources/r) and target/resources.ap_
#      (the compiled resources Robolectric loads via android_resource_apk)
set -euo pipefail
cd "${1:-.}"
T="${2:-target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r"
# public resource names of framework-res.apk (API 29), e.g. "attr/alpha"
aapt dump resources "$FRAMEWORK" \
  | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\/[^:]*\): flags=0x4.*/\1/p' \
  > "$T/framework-public.txt"

RES_ARGS=()
PKGS=()
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aars/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$T/classes"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    perl tools/fix-aar-res.pl "$dir/res" "$T/framework-public.txt"
    RES_ARGS+=(-S "$dir/res")
  fi
  # every library whose code uses R needs an R class in its own package
  if [ -s "$dir/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# the first -S wins on conflicts (the app's res/); later ones are overlays
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" \
  -S src/main/res "${RES_ARGS[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
{ set +x; } 2>/dev/null
# styleable indexes for framework attrs newer than API 29 (see fix-aar-res.pl)
find "$T/generated-sources/r" -name R.java -exec sed -i 's/_aaptcompat_android_/_android_/g' {} +
