# Run by exec-maven-plugin from the project root at generate-sources: unpacks the AARs onto the class
# path and runs aapt (R.java + resources.ap_). Needs Debian's aapt and android-framework-res.
set -e
t=target; mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
S=""; P=""
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename $a .aar); mkdir -p $d; unzip -o -q $a -d $d
  unzip -o -q $d/classes.jar -d $t/classes
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
# --extra-packages writes an R class for each library too: their classes.jar hold none
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages ${P#:} -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.valvatec.android.apps.calc.thevault\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
