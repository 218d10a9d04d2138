#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml):
#  1. puts the classes of every AAR that maven-dependency-plugin copied to target/aar/<scope>/
#     onto the class path (unzipped into target/classes, test-scope ones into target/test-classes);
#  2. links src/main/res with every AAR's res in one Debian aapt v1 run, giving
#     target/resources.ap_ (read by Robolectric) and the R classes in target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "android-res.sh: aapt is missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip is missing: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK is missing: apt-get install -y android-framework-res" >&2; exit 1; }

T=target
W=$T/aar-work
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_dirs=()
packages=()
for scope_dir in "$T"/aar/*/; do
  scope=$(basename "$scope_dir")
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for aar in "$scope_dir"*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x=$W/x/$name
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
    for j in "$x"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
    [ "$scope" = test ] && continue
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      cp -r "$x/res" "$W/res/$name"
      res_dirs+=("$W/res/$name")
    fi
    if [ -s "$x/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != androidx.viewpager ] && packages+=("$pkg")
    fi
  done
done

# firebase-ui-auth, for its FirebaseAuthError alone: maven-dependency-plugin copies the lone AAR
# (see pom.xml); its classes go on the class path
FUI=firebase-ui-auth-8.0.2.aar
unzip -q -o -p "$T/aar-classes-only/$FUI" classes.jar > "$W/classes-only.jar"
unzip -q -o "$W/classes-only.jar" 'com/firebase/ui/auth/util/FirebaseAuthError*' -d "$T/classes"

# aapt v1 doesn't know three aapt2-isms found in the AARs' res
for d in "${res_dirs[@]}"; do
  find "$d" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$d" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
done

# androidx.core declares android:lStar (API 31), which framework-res (API 29) lacks
L=$W/lstar
mkdir -p "$L/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
cat > "$L/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FRAMEWORK" -F "$L/lstar.apk" 2>/dev/null

S_ARGS=(-S src/main/res)
for d in "${res_dirs[@]}"; do S_ARGS+=(-S "$d"); done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" \
  -I "$FRAMEWORK" -I "$L/lstar.apk" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  ${extra:+--extra-packages "$extra"} 2> >(grep -v "beyond type entryCount" >&2)
