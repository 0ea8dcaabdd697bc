#!/usr/bin/env bash
# Builds the robot, lays out a Robocode home in target/robocode and runs one headless battle,
# then prints Robocode's results table. Usage: ./battle.sh [other.battle]
set -euo pipefail
battle=$(realpath "${1:-$(dirname "$0")/battles/spinbot.battle}")
cd "$(dirname "$0")"
mvn -q -B -DskipTests process-test-classes
cd target/robocode
java @../../jvm.options -cp "$(cat classpath.txt)" robocode.Robocode -battle "$battle" -nodisplay -nosound -results results.txt
cat results.txt
