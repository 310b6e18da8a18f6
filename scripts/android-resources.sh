#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aars: their classes go to target/classes (Maven
# puts no AAR on a class path). Builds the app's resource table (target/app.ap_) and the R classes
# of its libraries with Debian's aapt, from src/main/res and the AARs' res/ folders.
# The app's own R is the committed src/main/java/com/mirator/vpn/ip/R.java: the generated one is
# dropped. Also builds target/native/libandroidbridge.so, the stand-in of strongSwan's native bridge.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars gen=target/generated-sources/r
rm -rf "$gen" target/aar-res && mkdir -p "$gen" target/aar-res target/native target/classes

for file in $(find "$aars" -name '*.aar'); do
  dir=$(dirname "$file")
  (cd "$dir" && rm -rf res libs classes.jar && jar xf "$(basename "$file")" classes.jar libs res AndroidManifest.xml)
done
for jar in "$aars"/*/classes.jar "$aars"/*/libs/*.jar; do
  (cd target/classes && jar xf "../../$jar" && rm -rf META-INF)
done

args=() packages=()
for aar in "$aars"/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  # Three rewrites that aapt v1 needs (see shared facts): forward ids, API 31 attributes, formats.
  cp -r "$aar/res" "target/aar-res/$name"
  find "target/aar-res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/android:lStar/d' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "target/aar-res/$name" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  args+=(-S "target/aar-res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_ -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
rm -f "$gen/com/mirator/vpn/ip/R.java"
# android:lStar (API 31), dropped above, is read by androidx.core: its index points at core's own lStar.
find "$gen" -name R.java -exec sed -i -E \
  's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' {} +

gcc -shared -fPIC -o target/native/libandroidbridge.so stubs/native/androidbridge.c
